/*
 * Holds up to 32,000 mB of turbine steam in a tank that rejects other fluids and refuses any drain
 * through its normal path. The controller takes steam only through drainInternal, which opens the
 * drain gate for that one call.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.init.ModFluids;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Input port for the steam turbine multiblock.
 * Holds Turbine Steam fluid in a 32,000 mB internal tank.
 * Allows fill from any side; drain only via internal processing.
 */
public class TileTurbineSteamInput extends TileEntity {

    private static final int TANK_CAPACITY = 32_000;

    /**
     * Drain gate read by the tank's canDrain; true only during drainInternal.
     */
    private boolean allowInternalDrain = false;

    private final FluidTank tank = new FluidTank(TANK_CAPACITY) {
        @Override
        public boolean canFillFluidType(FluidStack fluid) {
            // Null stacks and fluids that are not turbine steam cannot be filled.
            return fluid != null && ModFluids.isTurbineSteam(fluid.getFluid());
        }

        @Override
        public boolean canDrain() {
            return allowInternalDrain;
        }
    };

    public FluidTank getTank() {
        return tank;
    }

    public FluidStack drainInternal(int amount, boolean doDrain) {
        // Opens the gate only for this call, so drains through the capability still get nothing.
        allowInternalDrain = true;
        FluidStack result = tank.drain(amount, doDrain);
        allowInternalDrain = false;
        return result;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Tank contents are written straight into the tile's compound.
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
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        // The same tank is given on every side, so fills work from any face while drains stay
        // closed by the gate.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(tank);
        return super.getCapability(capability, facing);
    }
}
