/*
 * Armor workstation machine block; its behavior comes from BlockGuiMachine, which gets the tile
 * class, a factory and the ARMOR_WORKSTATION GUI id.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileArmorWorkstation;

public class BlockArmorWorkstation extends BlockGuiMachine<TileArmorWorkstation> {

    public BlockArmorWorkstation() {
        super("armor_workstation", 3.5F, 12.0F, 1, TileArmorWorkstation.class, TileArmorWorkstation::new, ModGuiHandler.ARMOR_WORKSTATION);
    }
}
