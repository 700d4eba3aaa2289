/*
 * Databank port block of the ACU, built from a tile factory and the ACU_DATABANK GUI id handed to
 * BlockGuiPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileACUDatabank;

public class BlockACUDatabank extends BlockGuiPort {

    public BlockACUDatabank() {
        super("acu_databank", 5.0F, 10.0F, 1, TileACUDatabank::new, ModGuiHandler.ACU_DATABANK);
    }
}
