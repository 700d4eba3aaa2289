/*
 * Energy buffer that lets outside callers extract but not insert. Internal code fills it with
 * addEnergy, and the stored amount is saved to NBT.
 */
package com.valledor.chunkminer.energy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Energy storage that can only be extracted from outside;
 * it is filled internally via {@link #addEnergy}.
 */
public class ProducibleEnergyStorage extends EnergyStorage {

    public ProducibleEnergyStorage(int capacity, int maxExtract) {
        super(capacity, 0, maxExtract);
    }

    /**
     * Adds only what fits and returns that amount: with capacity 1000 and 950 stored, adding 100
     * stores 50 and returns 50.
     */
    public int addEnergy(int amount) {
        int added = Math.min(amount, this.capacity - this.energy);
        this.energy += added;
        return added;
    }

    public void setEnergy(int energy) {
        this.energy = Math.min(energy, this.capacity);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Loads the saved value without capping it at capacity.
        this.energy = nbt.func_74762_e("Energy");
    }
}
