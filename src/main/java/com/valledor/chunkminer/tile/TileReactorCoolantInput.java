/*
 * Holds up to 16,000 units of coolant in a FluidTank that accepts only a fixed set of fluid names
 * and refuses drains. The tank is offered as the fluid handler capability on every side, getTank
 * gives in-mod code direct access, and the contents are saved into the tile's own tag.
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

public class TileReactorCoolantInput extends TileEntity
{
    private static final int TANK_CAPACITY = 16000;

    private final FluidTank tank = new FluidTank(TANK_CAPACITY)
    {
        @Override
        public boolean canFillFluidType(FluidStack fluid) {
            // A null stack is refused before its name is looked up.
            if(fluid == null) return false;
            String name = fluid.getFluid().getName();
            // Exact, case-sensitive match against eight registry names; any other fluid is turned
            // away when filling.
            return name.equals("water") || name.equals("cryotheum") || name.equals("veinite_coolant") || name.equals("cryo_gel") || name.equals("quantum_coolant") || name.equals("purified_water") || name.equals("liquid_nitrogen") || name.equals("heavy_water");
        }

        @Override
        public boolean canDrain()
        {
            // Drains through the capability get nothing; the tank's drainInternal does not check
            // this flag.
            return false;
        }
    };

    public FluidTank getTank()
    {
        return tank;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Tank data goes straight into the tile tag, not a sub-tag.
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
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        // Returns the tank itself, so its fluid filter and drain rule apply on every side.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(tank);
        return super.getCapability(capability, facing);
    }
}
