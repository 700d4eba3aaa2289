/*
 * Defines the "crafter_input_port" machine block: hardness 5, resistance 10, harvest level 1,
 * backed by TileCrafterInputPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileCrafterInputPort;

public class BlockCrafterInputPort extends BlockTileMachine {

    public BlockCrafterInputPort() {
        super("crafter_input_port", 5.0F, 10.0F, 1, TileCrafterInputPort::new);
    }
}
