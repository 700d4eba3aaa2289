/*
 * Holds one item-to-fluid recipe: the item stacks it requires, the fluid it yields, a process time
 * and an RF rate. It also tests whether an array of slots can supply every required input.
 */
package com.valledor.chunkminer.alloy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class ChemicalFactoryRecipe {
    private final List<ItemStack> inputs = new ArrayList<>();
    private final FluidStack output;
    private final int processTime;
    private final int rfPerTick;

    public ChemicalFactoryRecipe(FluidStack output, int processTime, int rfPerTick, ItemStack... inputs) {
        // Each varargs stack passes through func_77946_l before it is stored. An empty varargs
        // list leaves inputs empty, and matches then accepts any slot array.
        for (ItemStack s : inputs) this.inputs.add(s.func_77946_l());
        this.output = output.copy();
        this.processTime = processTime;
        this.rfPerTick = rfPerTick;
    }

    /**
     * Returns the live list, so adding to or removing from it changes what matches requires.
     */
    public List<ItemStack> getInputs() { return inputs; }
    public FluidStack getOutput() { return output.copy(); }
    public int getProcessTime() { return processTime; }
    public int getRfPerTick() { return rfPerTick; }

    /**
     * Greedy first fit: each required stack, in order, claims the first unclaimed slot that passes
     * stackMatches and holds at least its func_190916_E count, so one slot never covers two
     * inputs; e.g. two separate requirements of 2 cells would need two slots each holding 2 or
     * more.
     */
    public boolean matches(ItemStack[] slots) {
        boolean[] used = new boolean[slots.length];
        for (ItemStack req : inputs) {
            boolean found = false;
            for (int i = 0; i < slots.length; i++) {
                if (!used[i] && stackMatches(slots[i], req) && slots[i].func_190916_E() >= req.func_190916_E()) {
                    used[i] = true; found = true; break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    private boolean stackMatches(ItemStack a, ItemStack b) {
        // Null stacks, and stacks for which func_190926_b is true, never match on either side.
        if (a == null || b == null || a.func_190926_b() || b.func_190926_b()) return false;
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j();
    }
}
