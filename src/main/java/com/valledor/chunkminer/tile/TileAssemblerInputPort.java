package com.valledor.chunkminer.tile;

/** Input port of the Assembler: the three recipe input slots. */
public class TileAssemblerInputPort extends TileItemPort {
    public TileAssemblerInputPort() {
        super(3);
    }
}
