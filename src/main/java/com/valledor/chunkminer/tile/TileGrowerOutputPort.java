package com.valledor.chunkminer.tile;

/** Output port of the Grower: harvested crops. */
public class TileGrowerOutputPort extends TileItemPort {
    public TileGrowerOutputPort() {
        super(9);
    }
}
