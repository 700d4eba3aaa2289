package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileChunkMiner;

/**
 * Chunk Miner - mines out its chunk and the chunks around it. Right-click to open the GUI.
 */
public class BlockChunkMiner extends BlockFacingGuiMachine<TileChunkMiner> {

    public BlockChunkMiner() {
        // Built on BlockFacingGuiMachine, unlike the plain BlockGuiMachine blocks such as the ATM.
        super("chunk_miner", 5.0F, 10.0F, 2, TileChunkMiner.class, TileChunkMiner::new, ModGuiHandler.CHUNK_MINER);
    }
}
