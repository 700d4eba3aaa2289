/*
 * Wraps a 32,000 unit FluidTank and offers it as the fluid handler capability on every side, with
 * both filling and draining allowed. drainInternal and fillInternal give in-mod code a path to the
 * tank that sets allowInternalDrain or allowInternalFill for the length of that one call. The tank
 * contents are saved into the tile's own tag and read back from it.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TilePowerGenFluidPort extends TileEntity
{
    private static final int TANK_CAPACITY = 32000;
    /**
     * Set to true only inside the matching internal method and reset before it returns.
     */
    private boolean allowInternalDrain = false;
    private boolean allowInternalFill = false;

    /**
     * Both overrides return true, so outside callers may fill and drain freely.
     */
    private final FluidTank tank = new FluidTank(TANK_CAPACITY)
    {
        @Override
        public boolean canDrain()
        {
            return true;
        }

        @Override
        public boolean canFill()
        {
            return true;
        }
    };

    public FluidTank getTank()
    {
        return tank;
    }

    public FluidStack drainInternal(int amount, boolean doDrain)
    {
        allowInternalDrain = true;
        // With doDrain false the tank reports what would be drained and keeps its contents.
        FluidStack result = tank.drain(amount, doDrain);
        allowInternalDrain = false;
        return result;
    }

    public int fillInternal(FluidStack resource, boolean doFill)
    {
        allowInternalFill = true;
        // Returns the amount filled, or the amount that would be filled when doFill is false.
        int result = tank.fillInternal(resource, doFill);
        allowInternalFill = false;
        return result;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Tank data is written straight into the tile tag, not a sub-tag.
        tank.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        tank.readFromNBT(compound);
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return true;

        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        // Returns the tank itself, so outside fills and drains act on the same tank as the
        // internal methods.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(tank);

        return super.getCapability(capability, facing);
    }
}
