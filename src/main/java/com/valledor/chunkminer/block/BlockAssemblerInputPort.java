/*
 * Input port block of the Assembler, with a tile factory and the ASSEMBLER_INPUT GUI id passed to
 * BlockGuiPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileAssemblerInputPort;

public class BlockAssemblerInputPort extends BlockGuiPort {

    public BlockAssemblerInputPort() {
        super("assembler_input_port", 5.0F, 10.0F, 1, TileAssemblerInputPort::new, ModGuiHandler.ASSEMBLER_INPUT);
    }
}
