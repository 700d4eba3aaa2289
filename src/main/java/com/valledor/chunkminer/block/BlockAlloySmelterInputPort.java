/*
 * Input port block of the Alloy Smelter, registered as smelter_input_port, with a tile factory and
 * the ALLOY_SMELTER_INPUT GUI id.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileAlloySmelterInputPort;

public class BlockAlloySmelterInputPort extends BlockGuiPort {

    public BlockAlloySmelterInputPort() {
        super("smelter_input_port", 5.0F, 10.0F, 1, TileAlloySmelterInputPort::new, ModGuiHandler.ALLOY_SMELTER_INPUT);
    }
}
