/*
 * Defines the "assembler_output_port" machine block: hardness 5, resistance 10, harvest level 1,
 * with a TileAssemblerOutputPort tile.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileAssemblerOutputPort;

public class BlockAssemblerOutputPort extends BlockTileMachine {

    public BlockAssemblerOutputPort() {
        super("assembler_output_port", 5.0F, 10.0F, 1, TileAssemblerOutputPort::new);
    }
}
