/*
 * Shared base for multiblock fluid ports. It wraps one tank supplied by the subclass, offers it as
 * the Forge fluid capability on every side and saves it in the tile's compound. A subclass passes
 * either a plain tank or one from drainOnlyTank.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Fluid port of a multiblock: a tank the controller reads from or fills,
 * exposed on every side as the fluid capability.
 */
public abstract class TileFluidPort extends TileEntity {

    private final FluidTank tank;

    protected TileFluidPort(FluidTank tank) {
        this.tank = tank;
    }

    /** A tank that only its machine fills; drain it from any side. */
    protected static FluidTank drainOnlyTank(int capacity) {
        // Forge's FluidTank.fill returns 0 when canFill is false, so pipes and buckets cannot add
        // fluid. fillInternal skips that check and still fills.
        return new FluidTank(capacity) {
            @Override
            public boolean canFill() {
                return false;
            }
        };
    }

    public FluidTank getTank() {
        return tank;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // The fluid is stored in the tile's compound itself rather than under a sub-tag.
        tank.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        tank.readFromNBT(compound);
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // The same tank is returned for every side and for a null side.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(tank);
        return super.getCapability(capability, facing);
    }
}
