/*
 * Holds reactor output in a ProducibleEnergyStorage of 10,000,000 and each tick pushes it to every
 * adjacent tile that accepts energy on the touching face. Other code fills the store through
 * getEnergy; each face is offered up to MAX_EXTRACT, first as a simulation, then the store is
 * drawn down by what the receiver took. The store is saved into the tile's own tag and offered as
 * an energy capability on every side.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.energy.ProducibleEnergyStorage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

public class TileReactorEnergyPort extends TileEntity implements ITickable
{
    private static final int ENERGY_CAPACITY = 10_000_000;
    private static final int MAX_EXTRACT = 500_000;
    /**
     * Final, so getEnergy and the capability always return this one object.
     */
    private final ProducibleEnergyStorage energy = new ProducibleEnergyStorage(ENERGY_CAPACITY, MAX_EXTRACT);

    public ProducibleEnergyStorage getEnergy()
    {
        return energy;
    }

    public int getEnergyStored()
    {
        return energy.getEnergyStored();
    }

    public int getMaxEnergyStored()
    {
        return energy.getMaxEnergyStored();
    }

    @Override
    public void func_73660_a()
    {
        // Returns at once when field_72995_K is set, so pushing only happens on the other side.
        if (field_145850_b.field_72995_K) return;

        // Each face gets its own request with no shared cap, so up to 3,000,000 can leave in one
        // tick if the store allows it.
        for (EnumFacing facing : EnumFacing.values())
        {
            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(facing));
            // Any neighbour offering the capability on the touching side is a target, power cells
            // included.
            if (neighbor == null || !neighbor.hasCapability(CapabilityEnergy.ENERGY, facing.func_176734_d())) continue;

            IEnergyStorage storage = neighbor.getCapability(CapabilityEnergy.ENERGY, facing.func_176734_d());
            if (storage == null || !storage.canReceive()) continue;

            // Simulated; only the accepted amount is really extracted below.
            int extracted = energy.extractEnergy(MAX_EXTRACT, true);
            if (extracted > 0)
            {
                int accepted = storage.receiveEnergy(extracted, false);
                if (accepted > 0) energy.extractEnergy(accepted, false);
            }
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Energy data goes straight into the tile tag, no sub-tag.
        energy.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        energy.readFromNBT(compound);
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        // Offered on every side, null facing included.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }
}
