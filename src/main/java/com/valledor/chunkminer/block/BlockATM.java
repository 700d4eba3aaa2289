/*
 * ATM machine block that hands BlockGuiMachine its tile class, tile factory and the ATM GUI id.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileATM;

public class BlockATM extends BlockGuiMachine<TileATM> {

    public BlockATM() {
        super("atm", 3.5F, 12.0F, 1, TileATM.class, TileATM::new, ModGuiHandler.ATM);
    }
}
