package com.valledor.chunkminer.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

/**
 * Utility to reverse a crafting recipe by scanning all registered
 * crafting recipes for the output item and extracting its ingredients.
 */
public class RecipeReverser {

    public static class Result {
        public final int requiredCount;
        public final List<ItemStack> ingredients;

        public Result(int requiredCount, List<ItemStack> ingredients) {
            this.requiredCount = requiredCount;
            this.ingredients = ingredients;
        }
    }

    /**
     * Attempts to find a crafting recipe whose output matches {@code input}.
     *
     * @param input The target item stack.
     * @return A {@link Result} containing the required count and list of single ingredients,
     *         or {@code null} if no non-circular crafting recipe was found.
     */
    public static Result reverse(ItemStack input) {
        if (input.func_190926_b()) return null;

        // Iterate all crafting recipes registered by Minecraft / mods.
        for (IRecipe recipe : CraftingManager.field_193380_a) {
            ItemStack out = recipe.func_77571_b();
            if (out.func_190926_b()) continue;

            // Match by item type and metadata.
            if (out.func_77973_b() != input.func_77973_b()) continue;
            if (out.func_77960_j() != 32767 && out.func_77960_j() != input.func_77960_j()) continue;

            NonNullList<Ingredient> ings = recipe.func_192400_c();
            if (ings.isEmpty()) continue;

            // Build the ingredient list by picking the first matching stack for each ingredient.
            List<ItemStack> result = new ArrayList<>();
            // Each ingredient slot adds its own entry, so an item used in two slots appears twice.
            boolean bad = false;
            for (Ingredient ing : ings) {
                ItemStack[] matches = ing.func_193365_a();
                if (matches.length == 0) continue; // Air / invisible ingredient — skip.
                // Only the first alternative of each ingredient is used, both for the result list
                // and for the self-reference check below.
                ItemStack pick = matches[0].func_77946_l();
                pick.func_190920_e(1);
                // Reject recipes that require the item itself.
                if (pick.func_77973_b() == input.func_77973_b()) {
                    bad = true;
                    break;
                }
                result.add(pick);
            }

            if (bad) continue;
            // A recipe whose ingredients all had no matching stacks gives an empty list and is
            // skipped.
            if (result.isEmpty()) continue;

            // The first qualifying recipe in iteration order wins; requiredCount is raised to at
            // least 1, so it is never zero.
            return new Result(Math.max(1, out.func_190916_E()), result);
        }
        return null;
    }
}
