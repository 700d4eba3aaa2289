package com.valledor.chunkminer.tile;

/** Output port of the ACU: the generated mob drops land here. */
public class TileACUIOPort extends TileItemPort {
    public TileACUIOPort() {
        super(9);
    }
}
