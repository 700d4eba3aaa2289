/*
 * Defines the "crafter_output_port" machine block: hardness 5, resistance 10, harvest level 1,
 * backed by TileCrafterOutputPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileCrafterOutputPort;

public class BlockCrafterOutputPort extends BlockTileMachine {

    public BlockCrafterOutputPort() {
        super("crafter_output_port", 5.0F, 10.0F, 1, TileCrafterOutputPort::new);
    }
}
