package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileResearchComputer;

/**
 * Research Computer - spends RP from the server network. Right-click to open the GUI.
 */
public class BlockResearchComputer extends BlockFacingGuiMachine<TileResearchComputer> {

    public BlockResearchComputer() {
        // Built on BlockFacingGuiMachine, like the Chunk Miner and Recycler, not on
        // BlockGuiMachine.
        super("research_computer", 4.0F, 10.0F, 1, TileResearchComputer.class, TileResearchComputer::new, ModGuiHandler.RESEARCH_COMPUTER);
    }
}
