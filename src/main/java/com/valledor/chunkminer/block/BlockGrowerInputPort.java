/*
 * Input port block of the Grower, with a tile factory and the GROWER_INPUT GUI id passed to
 * BlockGuiPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileGrowerInputPort;

public class BlockGrowerInputPort extends BlockGuiPort {

    public BlockGrowerInputPort() {
        super("grower_input_port", 5.0F, 10.0F, 1, TileGrowerInputPort::new, ModGuiHandler.GROWER_INPUT);
    }
}
