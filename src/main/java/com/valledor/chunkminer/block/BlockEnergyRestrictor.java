package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileEnergyRestrictor;

/**
 * Energy Restrictor - rate-limited transfer, configured with the Wrench.
 */
public class BlockEnergyRestrictor extends BlockRestrictor {

    public BlockEnergyRestrictor() {
        super("energy_restrictor", TileEnergyRestrictor::new);
    }
}
