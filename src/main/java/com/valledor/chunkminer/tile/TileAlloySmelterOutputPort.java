package com.valledor.chunkminer.tile;

/** Output port of the Alloy Smelter. */
public class TileAlloySmelterOutputPort extends TileItemPort {
    public TileAlloySmelterOutputPort() {
        super(9);
    }
}
