/*
 * Energy buffer that accepts energy from outside but allows no outside extraction. Internal code
 * spends energy with consumeEnergy, and the stored amount is saved to NBT.
 */
package com.valledor.chunkminer.energy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Energy storage that can only receive energy from outside;
 * it is drained internally via {@link #consumeEnergy}.
 */
public class ConsumableEnergyStorage extends EnergyStorage {

    public ConsumableEnergyStorage(int capacity, int maxReceive) {
        super(capacity, maxReceive, 0);
    }

    /**
     * All or nothing: with 30 stored, a request for 50 returns false and leaves the 30 untouched.
     */
    public boolean consumeEnergy(int amount) {
        if (this.energy >= amount) {
            this.energy -= amount;
            return true;
        }
        return false;
    }

    public void setEnergy(int energy) {
        // Caps only at capacity, so no lower bound is applied.
        this.energy = Math.min(energy, this.capacity);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Loads the saved value as it is, without capping at capacity.
        this.energy = nbt.func_74762_e("Energy");
    }
}
