/*
 * Architect bench machine block; its behavior comes from BlockGuiMachine, which gets the tile
 * class, a factory and the ARCHITECT_BENCH GUI id.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileArchitectBench;

public class BlockArchitectBench extends BlockGuiMachine<TileArchitectBench> {

    public BlockArchitectBench() {
        super("architect_bench", 3.5F, 12.0F, 1, TileArchitectBench.class, TileArchitectBench::new, ModGuiHandler.ARCHITECT_BENCH);
    }
}
