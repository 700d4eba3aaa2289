package com.valledor.chunkminer.tile;

import net.minecraft.util.ITickable;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

/**
 * Steam vent (top of the cooling tower): takes any steam into a 32,000 mB tank
 * and vents 50 mB of it into the air each tick.
 */
public class TileSteamVent extends TileFluidPort implements ITickable {

    private static final int TANK_CAPACITY = 32_000;
    private static final int VENT_RATE = 50; // mB per tick

    public TileSteamVent() {
        super(new FluidTank(TANK_CAPACITY) {
            @Override
            public boolean canFillFluidType(FluidStack fluid) {
                return fluid != null && fluid.getFluid().getName().startsWith("steam");
            }

            @Override
            public boolean canDrain() {
                return false;
            }
        });
    }

    public int getSteamStored() {
        return getTank().getFluidAmount();
    }

    public int getSteamCapacity() {
        return getTank().getCapacity();
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K || getTank().getFluidAmount() == 0) return;
        getTank().drainInternal(VENT_RATE, true);
        func_70296_d();
    }
}
