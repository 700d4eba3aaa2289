/*
 * Defines the "grower_energy_port" machine block: hardness 5, resistance 10, harvest level 1,
 * backed by TileGrowerEnergyPort.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileGrowerEnergyPort;

public class BlockGrowerEnergyPort extends BlockTileMachine {

    public BlockGrowerEnergyPort() {
        super("grower_energy_port", 5.0F, 10.0F, 1, TileGrowerEnergyPort::new);
    }
}
