package com.valledor.chunkminer.tile;

/** Input port of the Alloy Smelter: the three recipe input slots. */
public class TileAlloySmelterInputPort extends TileItemPort {
    public TileAlloySmelterInputPort() {
        super(3);
    }
}
