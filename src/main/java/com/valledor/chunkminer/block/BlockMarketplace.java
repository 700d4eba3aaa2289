/*
 * Marketplace machine block; BlockGuiMachine supplies its behavior from the tile class, the
 * factory and the MARKETPLACE GUI id.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileMarketplace;

public class BlockMarketplace extends BlockGuiMachine<TileMarketplace> {

    public BlockMarketplace() {
        super("marketplace", 3.5F, 12.0F, 1, TileMarketplace.class, TileMarketplace::new, ModGuiHandler.MARKETPLACE);
    }
}
