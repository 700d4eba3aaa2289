package com.valledor.chunkminer.tile;

/** Output port of the Macro Crafter: crafted items and, unless trashed, overflow. */
public class TileCrafterOutputPort extends TileItemPort {
    public TileCrafterOutputPort() {
        super(9);
    }
}
