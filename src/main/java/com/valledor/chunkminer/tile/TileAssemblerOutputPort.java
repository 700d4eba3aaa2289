package com.valledor.chunkminer.tile;

/** Output port of the Assembler. */
public class TileAssemblerOutputPort extends TileItemPort {
    public TileAssemblerOutputPort() {
        super(9);
    }
}
