package com.valledor.chunkminer.tile;

import net.minecraftforge.fluids.FluidStack;

/**
 * Output port for the steam turbine multiblock.
 * Holds the lower-pressure steam left after the turbine in a 32,000 mB internal tank.
 * Filled only by the turbine; drain from any side.
 */
public class TileTurbineSteamOutput extends TileFluidPort {

    private static final int TANK_CAPACITY = 32_000;

    public TileTurbineSteamOutput() {
        super(drainOnlyTank(TANK_CAPACITY));
    }

    public int fillInternal(FluidStack resource, boolean doFill) {
        return getTank().fillInternal(resource, doFill);
    }
}
