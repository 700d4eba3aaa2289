/*
 * Holds one alloy recipe, made of input stacks, an output, a tier, a smelt time and a per-tick
 * energy cost, and tests three slot stacks against it. The constructor stores each input and the
 * output through func_77946_l, and getOutput returns func_77946_l of the stored output. matches
 * gives each required input its own slot whose item, metadata and func_77970_a check agree and
 * whose count is large enough.
 */
package com.valledor.chunkminer.alloy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AlloySmelterRecipe {
    private final List<ItemStack> inputs;
    private final ItemStack output;
    private final int tier;
    private final int smeltTime;
    private final int rfPerTick;

    public AlloySmelterRecipe(ItemStack output, int tier, int smeltTime, int rfPerTick, ItemStack... inputs) {
        this.inputs = new ArrayList<>();
        for (ItemStack input : inputs) {
            this.inputs.add(input.func_77946_l());
        }
        this.output = output.func_77946_l();
        this.tier = tier;
        this.smeltTime = smeltTime;
        this.rfPerTick = rfPerTick;
    }

    public List<ItemStack> getInputs() {
        return inputs;
    }

    public ItemStack getOutput() {
        return output.func_77946_l();
    }

    public int getTier() {
        return tier;
    }

    public int getSmeltTime() {
        return smeltTime;
    }

    public int getRfPerTick() {
        return rfPerTick;
    }

    /**
     * This is a first-fit search: inputs are taken in list order, and each one claims the
     * lowest-index free slot that qualifies. With inputs (A×3, B×1) and slots (B×2, A×5, empty), A
     * skips slot 0 because the item differs and takes slot 1 because 5 ≥ 3; B then takes slot 0
     * because 2 ≥ 1, so the result is true. A filled slot that no input claims does not cause a
     * mismatch.
     */
    public boolean matches(ItemStack slot0, ItemStack slot1, ItemStack slot2) {
        ItemStack[] slots = {
            slot0.func_77946_l(),
            slot1.func_77946_l(),
            slot2.func_77946_l()
        };

        // One flag per slot stops a single slot from satisfying two inputs, so two inputs of the
        // same item each need a slot of their own.
        boolean[] used = new boolean[3];

        for (ItemStack required : inputs) {
            boolean found = false;
            for (int i = 0; i < 3; i++) {
                if (!used[i] && stackMatches(slots[i], required) && slots[i].func_190916_E() >= required.func_190916_E()) {
                    used[i] = true;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private boolean stackMatches(ItemStack stack, ItemStack required) {
        // An empty stack on either side never matches; func_77970_a is an added static check on
        // the pair, beyond item and metadata.
        return !stack.func_190926_b()
            && !required.func_190926_b()
            && stack.func_77973_b() == required.func_77973_b()
            && stack.func_77960_j() == required.func_77960_j()
            && ItemStack.func_77970_a(stack, required);
    }
}
