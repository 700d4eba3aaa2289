/*
 * Defines the "grower_output_port" machine block: hardness 5, resistance 10, harvest level 1,
 * backed by TileGrowerOutputPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileGrowerOutputPort;

public class BlockGrowerOutputPort extends BlockTileMachine {

    public BlockGrowerOutputPort() {
        super("grower_output_port", 5.0F, 10.0F, 1, TileGrowerOutputPort::new);
    }
}
