package com.valledor.chunkminer.tile;

/** Input port of the Macro Crafter: ingredients for the pattern. */
public class TileCrafterInputPort extends TileItemPort {
    public TileCrafterInputPort() {
        super(9);
    }
}
