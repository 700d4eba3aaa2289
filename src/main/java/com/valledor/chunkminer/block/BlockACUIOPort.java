/*
 * Registers the "acu_io_port" machine block, backed by a TileACUIOPort tile.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileACUIOPort;

public class BlockACUIOPort extends BlockTileMachine {

    public BlockACUIOPort() {
        super("acu_io_port", 5.0F, 10.0F, 1, TileACUIOPort::new);
    }
}
