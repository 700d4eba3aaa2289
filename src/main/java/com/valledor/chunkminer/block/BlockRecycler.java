package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileRecycler;

/**
 * Recycler - breaks crafted items back into their ingredients. Right-click to open the GUI.
 */
public class BlockRecycler extends BlockFacingGuiMachine<TileRecycler> {

    public BlockRecycler() {
        // Built on BlockFacingGuiMachine, like the Chunk Miner, rather than on BlockGuiMachine.
        super("recycler", 3.5F, 10.0F, 1, TileRecycler.class, TileRecycler::new, ModGuiHandler.RECYCLER);
    }
}
