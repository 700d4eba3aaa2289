/*
 * Keeps a static, ordered list of chemical factory recipes that init rebuilds and findRecipe
 * searches, first match wins, against a machine's item slots.
 */
package com.valledor.chunkminer.alloy;

import com.valledor.chunkminer.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

public class ChemicalFactoryRecipeRegistry {
    private static final List<ChemicalFactoryRecipe> RECIPES = new ArrayList<>();

    public static void init() {
        // Clearing first lets init run again without duplicating entries, but it also drops any
        // recipe added through register before init.
        RECIPES.clear();

        // Deuterium cell (no input fluid)
        if (FluidRegistry.getFluid("deuterium") != null) {
            // Skipped when no fluid named deuterium is registered, so the list may end up holding
            // zero, one or two recipes.
            register(new ChemicalFactoryRecipe(
                new FluidStack(FluidRegistry.getFluid("deuterium"), 1000), 200, 200,
                new ItemStack(ModItems.DEUTERIUM_CELL, 2)
            ));
        }

        // Tritium cell
        if (FluidRegistry.getFluid("tritium") != null) {
            register(new ChemicalFactoryRecipe(
                new FluidStack(FluidRegistry.getFluid("tritium"), 1000), 300, 300,
                new ItemStack(ModItems.TRITIUM_CELL, 2)
            ));
        }
    }

    public static void register(ChemicalFactoryRecipe recipe) { RECIPES.add(recipe); }

    /**
     * Returns the earliest registered recipe that matches, or null when none does or the list is
     * empty.
     */
    public static ChemicalFactoryRecipe findRecipe(ItemStack[] slots) {
        for (ChemicalFactoryRecipe r : RECIPES) {
            if (r.matches(slots)) return r;
        }
        return null;
    }
}
