/*
 * Energy input block for machine multiblocks. It holds one storage of 500,000 RF with a 10,000 RF
 * receive limit, offered as the Forge energy capability on every side and saved with the tile. The
 * controller reaches the storage through getEnergy, and the two getters report the stored and
 * maximum amounts.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.energy.ConsumableEnergyStorage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

/**
 * Energy input port of a machine multiblock (ACU, alloy smelter, assembler, crafter, grower, refinery).
 * Holds 500,000 RF and accepts up to 10,000 RF per tick; the controller consumes it.
 */
public abstract class TileConsumerEnergyPort extends TileEntity {

    private static final int ENERGY_CAPACITY = 500_000;
    private static final int MAX_RECEIVE = 10_000;

    /**
     * The capability and getEnergy both hand out this one instance, so energy piped in and energy
     * the controller takes share one pool.
     */
    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, MAX_RECEIVE);

    public ConsumableEnergyStorage getEnergy() {
        return energy;
    }

    public int getEnergyStored() {
        return energy.getEnergyStored();
    }

    public int getMaxEnergyStored() {
        return energy.getMaxEnergyStored();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Energy is written straight into the tile's compound, not a sub-tag, and func_145839_a
        // reads it back from that same compound.
        energy.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        energy.readFromNBT(compound);
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Claimed for every side, null included, so each neighbour sees the same storage.
        if (capability == CapabilityEnergy.ENERGY)
            return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY)
            return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }
}
