/*
 * Energy buffer that uses one limit for both receiving and extracting, and saves its stored amount
 * to NBT.
 */
package com.valledor.chunkminer.energy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Energy storage that can both receive and extract, with NBT persistence.
 */
public class CellEnergyStorage extends EnergyStorage {

    public CellEnergyStorage(int capacity, int maxTransfer) {
        super(capacity, maxTransfer, maxTransfer);
    }

    public int getCapacity() {
        return this.capacity;
    }

    public void setEnergy(int energy) {
        // Clamps to 0..capacity, so with capacity 1000, 1200 becomes 1000 and -5 becomes 0.
        this.energy = Math.max(0, Math.min(energy, this.capacity));
    }

    /**
     * Adds or subtracts through setEnergy, so the result stays within range.
     */
    public void modify(int delta) {
        setEnergy(this.energy + delta);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // On load, values above capacity are cut down to capacity.
        this.energy = Math.min(nbt.func_74762_e("Energy"), this.capacity);
    }
}
