package com.valledor.chunkminer.tile;

import net.minecraftforge.fluids.FluidStack;

/**
 * Fluid output of the refinery: filled only by the refinery; drain from any side.
 */
public class TileRefineryFluidOutput extends TileFluidPort
{
    private static final int TANK_CAPACITY = 16000;

    public TileRefineryFluidOutput()
    {
        super(drainOnlyTank(TANK_CAPACITY));
    }

    public void fillInternal(FluidStack resource)
    {
        getTank().fillInternal(resource, true);
    }
}
