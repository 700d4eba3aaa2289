package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileFluidRestrictor;

/**
 * Fluid Restrictor - rate-limited transfer, configured with the Wrench.
 */
public class BlockFluidRestrictor extends BlockRestrictor {

    public BlockFluidRestrictor() {
        super("fluid_restrictor", TileFluidRestrictor::new);
    }
}
