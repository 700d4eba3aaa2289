package com.valledor.chunkminer.tile;

import net.minecraftforge.fluids.FluidTank;

/**
 * Fluid input on top of the MK2 Macro Crafter: a 16,000 mB tank for crafting fluids.
 */
public class TileCrafterFluidInput extends TileFluidPort {

    private static final int TANK_CAPACITY = 16_000;

    public TileCrafterFluidInput() {
        super(new FluidTank(TANK_CAPACITY));
    }
}
