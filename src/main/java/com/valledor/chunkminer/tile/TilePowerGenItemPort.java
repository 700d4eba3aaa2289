package com.valledor.chunkminer.tile;

/** Item port of the power-gen multiblocks: fuel for the Coal Burner; coal in slot 0 and coke out of slot 1 for the Coke Oven. */
public class TilePowerGenItemPort extends TileItemPort {
    public TilePowerGenItemPort() {
        super(2);
    }
}
