package com.valledor.chunkminer.tile;

import net.minecraftforge.fluids.FluidStack;

/**
 * Coolant output of the reactor: steam and heated coolant come out here.
 * Filled only by the reactor; drain from any side.
 */
public class TileReactorCoolantOutput extends TileFluidPort
{
    private static final int TANK_CAPACITY = 16000;

    public TileReactorCoolantOutput()
    {
        super(drainOnlyTank(TANK_CAPACITY));
    }

    public int fillInternal(FluidStack resource, boolean doFill)
    {
        return getTank().fillInternal(resource, doFill);
    }
}
