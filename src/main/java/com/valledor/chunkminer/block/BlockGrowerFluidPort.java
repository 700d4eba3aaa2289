package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileGrowerFluidPort;

/**
 * Grower Fluid Port - water input for the Grower; may stand in any frame position.
 */
public class BlockGrowerFluidPort extends BlockTileMachine {

    public BlockGrowerFluidPort() {
        super("grower_fluid_port", 5.0F, 10.0F, 1, TileGrowerFluidPort::new);
    }
}
