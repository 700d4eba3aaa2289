/*
 * Stores energy for a server rack at one of eight tiers, each with its own capacity and receive
 * rate. A tier change, or loading from NBT, replaces the energy storage object. References fetched
 * earlier through getEnergyStorage or the energy capability then point to the old storage. The
 * research controller drains a rack by calling consumeEnergy on the object getEnergyStorage
 * returns.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.energy.ConsumableEnergyStorage;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

/**
 * Tile entity for the Server Rack block.
 * Stores RF power.
 * 8 tiers with scaled capacity and receive rates.
 */
public class TileServerRack extends TileEntity {

    private int tier = 1;
    private ConsumableEnergyStorage energy;

    /**
     * Racks start at tier 1 until setTier or loaded NBT changes the tier.
     */
    public TileServerRack() {
        super();
        this.energy = new ConsumableEnergyStorage(getCapacityForTier(1), getReceiveForTier(1));
    }

    /** Returns the energy capacity for a given tier. */
    public static int getCapacityForTier(int tier) {
        // Any value outside 1 to 8 falls back to the tier-1 capacity.
        switch (tier) {
            case 1: return 50_000;
            case 2: return 150_000;
            case 3: return 500_000;
            case 4: return 1_000_000;
            case 5: return 2_500_000;
            case 6: return 5_000_000;
            case 7: return 10_000_000;
            case 8: return 25_000_000;
            default: return 50_000;
        }
    }

    /** Returns the max receive rate per tick for a given tier. */
    public static int getReceiveForTier(int tier) {
        // Any value outside 1 to 8 falls back to the tier-1 receive rate.
        switch (tier) {
            case 1: return 200;
            case 2: return 500;
            case 3: return 1_000;
            case 4: return 2_500;
            case 5: return 5_000;
            case 6: return 10_000;
            case 7: return 25_000;
            case 8: return 50_000;
            default: return 200;
        }
    }

    public int getTier() { return tier; }

    /**
     * Stored energy is kept but clamped to the new capacity, e.g. 400,000 stored at tier 3 drops
     * to 150,000 when the tier is set to 2.
     */
    public void setTier(int tier) {
        this.tier = tier;
        int stored = energy.getEnergyStored();
        this.energy = new ConsumableEnergyStorage(getCapacityForTier(tier), getReceiveForTier(tier));
        this.energy.setEnergy(Math.min(stored, getCapacityForTier(tier)));
    }

    public ConsumableEnergyStorage getEnergyStorage() { return energy; }
    public int getEnergyStored() { return energy.getEnergyStored(); }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("tier", tier);
        compound.func_74768_a("energy", energy.getEnergyStored());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A tag without a tier loads as tier 1.
        int savedTier = compound.func_74764_b("tier") ? compound.func_74762_e("tier") : 1;
        this.tier = savedTier;
        this.energy = new ConsumableEnergyStorage(getCapacityForTier(tier), getReceiveForTier(tier));
        this.energy.setEnergy(compound.func_74762_e("energy"));
    }
}
