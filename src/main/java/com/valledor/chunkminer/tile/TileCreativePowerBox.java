/*
 * Endless energy source. Each server tick it offers Integer.MAX_VALUE RF to every neighbour that
 * exposes an energy receiver on the side facing the box. Extraction requests are granted in full
 * without the box ever running down, and no state is kept, so nothing is saved.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Creative power box: an endless energy source that fills every adjacent receiver each tick.
 */
public class TileCreativePowerBox extends TileEntity implements ITickable {

    // Infinite energy handler - a source only
    private final IEnergyStorage infiniteEnergy = new IEnergyStorage() {
        // Refuses all input, so pushing energy into the box does nothing.
        @Override public int receiveEnergy(int maxReceive, boolean simulate) { return 0; }
        // Grants every request in full and keeps no count, so the box never empties.
        @Override public int extractEnergy(int maxExtract, boolean simulate) { return maxExtract; }
        @Override public int getEnergyStored() { return Integer.MAX_VALUE; }
        @Override public int getMaxEnergyStored() { return Integer.MAX_VALUE; }
        @Override public boolean canExtract() { return true; }
        @Override public boolean canReceive() { return false; }
    };

    @Override
    public void func_73660_a() {
        // Only the server pushes energy; clients return at once.
        if (field_145850_b.field_72995_K) return;

        for (EnumFacing facing : EnumFacing.values()) {
            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(facing));
            // The neighbour is asked for its face pointing back at this box, which is the opposite
            // of the direction used to find it.
            if (neighbor == null || !neighbor.hasCapability(CapabilityEnergy.ENERGY, facing.func_176734_d())) continue;

            IEnergyStorage storage = neighbor.getCapability(CapabilityEnergy.ENERGY, facing.func_176734_d());
            // The receiver's own limits decide how much of Integer.MAX_VALUE it takes. The return
            // value is ignored because the box loses nothing.
            if (storage != null && storage.canReceive()) storage.receiveEnergy(Integer.MAX_VALUE, false);
        }
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(infiniteEnergy);
        return super.getCapability(capability, facing);
    }
}
