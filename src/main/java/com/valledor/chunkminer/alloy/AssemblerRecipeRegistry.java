/*
 * Keeps a static, ordered list of AssemblerRecipe objects using the same pattern as the alloy
 * registry. init clears the list and rebuilds the built-in recipes grouped by tier. findRecipe
 * returns the first registered recipe whose tier does not exceed the machine tier and whose inputs
 * match, or null. Many inputs are alloy-smelter outputs such as bronze, electrum or signal alloy
 * ingots, so most assembler recipes depend on that machine's products.
 */
package com.valledor.chunkminer.alloy;

import com.valledor.chunkminer.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class AssemblerRecipeRegistry {
    /**
     * getRecipes returns this same mutable instance.
     */
    private static final List<AssemblerRecipe> RECIPES = new ArrayList<>();

    public static void init() {
        // Clearing makes init repeatable and also discards any earlier registrations.
        RECIPES.clear();

        // Tier 1 - 200 ticks, 50 RF/t
        register(new AssemblerRecipe(
            new ItemStack(ModItems.COPPER_WIRE, 4), 1, 200, 50,
            new ItemStack(ModItems.COPPER_INGOT, 1)));

        // Two field_151128_bU and one field_151044_h give 2 SILICON_WAFER, and the third slot may
        // hold anything because matches checks only the listed inputs.
        register(new AssemblerRecipe(
            new ItemStack(ModItems.SILICON_WAFER, 2), 1, 200, 50,
            new ItemStack(Items.field_151128_bU, 2),
            new ItemStack(Items.field_151044_h, 1)));

        // Uses the wire and wafer made by the two recipes above: one COPPER_INGOT gives 4
        // COPPER_WIRE, which covers the 2-wire need of two circuits.
        register(new AssemblerRecipe(
            new ItemStack(ModItems.BASIC_CIRCUIT, 1), 1, 200, 50,
            new ItemStack(ModItems.COPPER_WIRE, 2),
            new ItemStack(ModItems.SILICON_WAFER, 1),
            new ItemStack(ModItems.BRONZE_INGOT, 1)));

        // Tier 2 - 300 ticks, 100 RF/t
        register(new AssemblerRecipe(
            new ItemStack(ModItems.RESISTOR, 4), 2, 300, 100,
            new ItemStack(ModItems.COPPER_WIRE, 2),
            new ItemStack(Items.field_151044_h, 1),
            new ItemStack(ModItems.CONSTANTAN_INGOT, 1)));

        register(new AssemblerRecipe(
            new ItemStack(ModItems.CAPACITOR, 2), 2, 300, 100,
            new ItemStack(ModItems.COPPER_WIRE, 2),
            new ItemStack(ModItems.ELECTRUM_INGOT, 1),
            new ItemStack(ModItems.SILICON_WAFER, 1)));

        // Starts a chain through ELITE_CIRCUIT, PROCESSOR, ULTIMATE_CIRCUIT and CONTROL_UNIT
        // below, each at the same tier as the recipe before it or higher.
        register(new AssemblerRecipe(
            new ItemStack(ModItems.ADVANCED_CIRCUIT, 1), 2, 300, 100,
            new ItemStack(ModItems.BASIC_CIRCUIT, 1),
            new ItemStack(ModItems.COPPER_WIRE, 2),
            new ItemStack(ModItems.ELECTRUM_INGOT, 1)));

        // Tier 3 - 400 ticks, 200 RF/t
        register(new AssemblerRecipe(
            new ItemStack(ModItems.TRANSISTOR, 2), 3, 400, 200,
            new ItemStack(ModItems.SILICON_WAFER, 2),
            new ItemStack(ModItems.COPPER_WIRE, 1),
            new ItemStack(ModItems.SIGNAL_ALLOY_INGOT, 1)));

        register(new AssemblerRecipe(
            new ItemStack(ModItems.ELITE_CIRCUIT, 1), 3, 400, 200,
            new ItemStack(ModItems.ADVANCED_CIRCUIT, 1),
            new ItemStack(ModItems.SIGNAL_ALLOY_INGOT, 1),
            new ItemStack(ModItems.SILICON_WAFER, 1)));

        register(new AssemblerRecipe(
            new ItemStack(ModItems.PROCESSOR, 1), 3, 400, 200,
            new ItemStack(ModItems.ELITE_CIRCUIT, 1),
            new ItemStack(ModItems.TRANSISTOR, 1),
            new ItemStack(ModItems.STAINLESS_STEEL_INGOT, 1)));

        // Tier 4 - 600 ticks, 400 RF/t
        register(new AssemblerRecipe(
            new ItemStack(ModItems.ULTIMATE_CIRCUIT, 1), 4, 600, 400,
            new ItemStack(ModItems.ELITE_CIRCUIT, 1),
            new ItemStack(ModItems.REACTOR_STEEL_INGOT, 1),
            new ItemStack(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT, 1)));

        register(new AssemblerRecipe(
            new ItemStack(ModItems.MEMORY_MODULE, 1), 4, 600, 400,
            new ItemStack(ModItems.PROCESSOR, 1),
            new ItemStack(ModItems.SILICON_WAFER, 2),
            new ItemStack(ModItems.TITANIUM_STEEL_INGOT, 1)));

        // All three inputs come from this registry, and each needs its own slot.
        register(new AssemblerRecipe(
            new ItemStack(ModItems.CONTROL_UNIT, 1), 4, 600, 400,
            new ItemStack(ModItems.ULTIMATE_CIRCUIT, 1),
            new ItemStack(ModItems.PROCESSOR, 1),
            new ItemStack(ModItems.MEMORY_MODULE, 1)));

        // SUPERCONDUCTOR_INGOT is made in the alloy registry only by a tier 5 recipe, although
        // this recipe is tier 4.
        register(new AssemblerRecipe(
            new ItemStack(ModItems.FUSION_COIL, 1), 4, 600, 400,
            new ItemStack(ModItems.SUPERCONDUCTOR_INGOT, 1),
            new ItemStack(ModItems.SUPERCONDUCTING_COIL, 1),
            new ItemStack(ModItems.ULTIMATE_CIRCUIT, 1)));

        register(new AssemblerRecipe(
            new ItemStack(ModItems.CRYOSTAT_UNIT, 1), 4, 600, 400,
            new ItemStack(ModItems.REACTOR_STEEL_INGOT, 1),
            new ItemStack(ModItems.CAPACITOR, 1),
            new ItemStack(ModItems.ADVANCED_CIRCUIT, 1)));
    }

    /**
     * Appends without a duplicate check, so the recipe registered first wins in findRecipe.
     */
    public static void register(AssemblerRecipe recipe) {
        RECIPES.add(recipe);
    }

    public static List<AssemblerRecipe> getRecipes() {
        return RECIPES;
    }

    /**
     * A tier 2 machine holding (COPPER_INGOT×1, empty, empty) gets the COPPER_WIRE recipe. A tier
     * 2 machine holding the TRANSISTOR inputs gets null, because that recipe is tier 3.
     */
    public static AssemblerRecipe findRecipe(ItemStack slot0, ItemStack slot1, ItemStack slot2, int machineTier) {
        for (AssemblerRecipe recipe : RECIPES) {
            if (recipe.getTier() <= machineTier && recipe.matches(slot0, slot1, slot2)) {
                return recipe;
            }
        }
        return null;
    }
}
