/*
 * Defines the "smelter_output_port" machine block: hardness 5, resistance 10, harvest level 1,
 * with a TileAlloySmelterOutputPort tile.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileAlloySmelterOutputPort;

public class BlockAlloySmelterOutputPort extends BlockTileMachine {

    public BlockAlloySmelterOutputPort() {
        super("smelter_output_port", 5.0F, 10.0F, 1, TileAlloySmelterOutputPort::new);
    }
}
