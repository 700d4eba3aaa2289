/*
 * Keeps a static, ordered list of AlloySmelterRecipe objects and finds the first one that a
 * machine of a given tier can run with three slot stacks. init clears the list and registers the
 * built-in recipes, grouped by tier, with one time and energy cost per tier. register appends, so
 * recipes added after init are searched after the built-ins, and a later init call removes them.
 * The tier 5 recipes take, as one input, a bucket filled with a named fluid from FluidRegistry.
 * findRecipe returns null when nothing matches.
 */
package com.valledor.chunkminer.alloy;

import com.valledor.chunkminer.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class AlloySmelterRecipeRegistry {
    /**
     * One shared mutable list; getRecipes hands out this same instance, so changes made through it
     * affect findRecipe.
     */
    private static final List<AlloySmelterRecipe> RECIPES = new ArrayList<>();

    public static void init() {
        // Clearing first makes a repeated init rebuild the list instead of duplicating it, but it
        // also drops anything registered earlier through register.
        RECIPES.clear();

        // Tier 1 - 200 ticks, 50 RF/t
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.BRONZE_INGOT, 4), 1, 200, 50,
            new ItemStack(ModItems.COPPER_INGOT, 3),
            new ItemStack(ModItems.TIN_INGOT, 1)));

        // Bronze and brass both need COPPER_INGOT×3, so slots (COPPER_INGOT×3, TIN_INGOT×1, empty)
        // match only the bronze recipe, because brass also needs ZINC_INGOT.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.BRASS_INGOT, 4), 1, 200, 50,
            new ItemStack(ModItems.COPPER_INGOT, 3),
            new ItemStack(ModItems.ZINC_INGOT, 1)));

        // Counts are minimums, so a slot holding 5 of field_151044_h still meets the ×2
        // requirement, and it makes no difference which slot holds which input.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.STEEL_INGOT, 1), 1, 200, 50,
            new ItemStack(Items.field_151042_j, 1),
            new ItemStack(Items.field_151044_h, 2)));

        // Tier 2 - 300 ticks, 100 RF/t
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.INVAR_INGOT, 3), 2, 300, 100,
            new ItemStack(Items.field_151042_j, 2),
            new ItemStack(ModItems.NICKEL_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.CONSTANTAN_INGOT, 2), 2, 300, 100,
            new ItemStack(ModItems.COPPER_INGOT, 1),
            new ItemStack(ModItems.NICKEL_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.ELECTRUM_INGOT, 2), 2, 300, 100,
            new ItemStack(Items.field_151043_k, 1),
            new ItemStack(ModItems.COPPER_INGOT, 1)));

        // With three inputs, all three slots are taken, so every slot must hold one of them; the
        // same is true of every other three-input recipe.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.DURALUMIN_INGOT, 4), 2, 300, 100,
            new ItemStack(ModItems.ALUMINUM_INGOT, 2),
            new ItemStack(ModItems.COPPER_INGOT, 1),
            new ItemStack(ModItems.ZINC_INGOT, 1)));

        // Tier 3 - 400 ticks, 200 RF/t
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.STAINLESS_STEEL_INGOT, 8), 3, 400, 200,
            new ItemStack(Items.field_151042_j, 6),
            new ItemStack(ModItems.CHROMIUM_INGOT, 1),
            new ItemStack(ModItems.NICKEL_INGOT, 1)));

        // STEEL_INGOT, the output of a tier 1 recipe, is an input here, so a tier 3 machine also
        // needs steel made earlier.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.HIGH_CARBON_STEEL_INGOT, 2), 3, 400, 200,
            new ItemStack(ModItems.STEEL_INGOT, 2),
            new ItemStack(Items.field_151042_j, 1),
            new ItemStack(Items.field_151044_h, 2)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.HEAT_RESISTANT_ALLOY_INGOT, 4), 3, 400, 200,
            new ItemStack(ModItems.NICKEL_INGOT, 2),
            new ItemStack(ModItems.CHROMIUM_INGOT, 1),
            new ItemStack(Items.field_151042_j, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.SIGNAL_ALLOY_INGOT, 4), 3, 400, 200,
            new ItemStack(ModItems.COPPER_INGOT, 2),
            new ItemStack(ModItems.TIN_INGOT, 1),
            new ItemStack(Items.field_151128_bU, 1)));

        // Tier 4 - 600 ticks, 400 RF/t
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.TITANIUM_STEEL_INGOT, 4), 4, 600, 400,
            new ItemStack(ModItems.STEEL_INGOT, 2),
            new ItemStack(ModItems.TITANIUM_INGOT, 1),
            new ItemStack(ModItems.CHROMIUM_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.REINFORCED_DURALUMIN_INGOT, 4), 4, 600, 400,
            new ItemStack(ModItems.DURALUMIN_INGOT, 2),
            new ItemStack(ModItems.TITANIUM_INGOT, 1),
            new ItemStack(ModItems.CHROMIUM_INGOT, 1)));

        // Consumes the outputs of both the tier 3 stainless steel recipe and the tier 4 titanium
        // steel recipe.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.REACTOR_STEEL_INGOT, 3), 4, 600, 400,
            new ItemStack(ModItems.TITANIUM_STEEL_INGOT, 1),
            new ItemStack(ModItems.STAINLESS_STEEL_INGOT, 1),
            new ItemStack(ModItems.CHROMIUM_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT, 4), 4, 600, 400,
            new ItemStack(ModItems.ELECTRUM_INGOT, 2),
            new ItemStack(ModItems.COPPER_INGOT, 1),
            new ItemStack(Items.field_151128_bU, 1)));

        // Tier 5 - 800 ticks, 800 RF/t
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.AETHERIUM_INGOT, 1), 5, 800, 800,
            FluidUtil.getFilledBucket(new FluidStack(FluidRegistry.getFluid("aetherium_solution"), 1000)),
            new ItemStack(ModItems.REACTOR_STEEL_INGOT, 1),
            new ItemStack(ModItems.VEINITE_INGOT, 1)));

        // As with the aetherium recipe, the first input is a FluidUtil.getFilledBucket result
        // built from a 1000 mB FluidStack of the named fluid, and stackMatches compares it like
        // any other stack.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.CRIMSONITE_INGOT, 1), 5, 800, 800,
            FluidUtil.getFilledBucket(new FluidStack(FluidRegistry.getFluid("crimsonite_plasma"), 1000)),
            new ItemStack(ModItems.TITANIUM_STEEL_INGOT, 1),
            new ItemStack(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.VOIDSTEEL_INGOT, 1), 5, 800, 800,
            FluidUtil.getFilledBucket(new FluidStack(FluidRegistry.getFluid("void_essence"), 1000)),
            new ItemStack(ModItems.STAINLESS_STEEL_INGOT, 1),
            new ItemStack(ModItems.REINFORCED_DURALUMIN_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.NOVALITE_INGOT, 1), 5, 800, 800,
            FluidUtil.getFilledBucket(new FluidStack(FluidRegistry.getFluid("novalite_suspension"), 1000)),
            new ItemStack(ModItems.HEAT_RESISTANT_ALLOY_INGOT, 1),
            new ItemStack(ModItems.SIGNAL_ALLOY_INGOT, 1)));

        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.ECLIPSIUM_INGOT, 1), 5, 800, 800,
            FluidUtil.getFilledBucket(new FluidStack(FluidRegistry.getFluid("eclipsium_concentrate"), 1000)),
            new ItemStack(ModItems.HIGH_CARBON_STEEL_INGOT, 1),
            new ItemStack(ModItems.REACTOR_STEEL_INGOT, 1)));

        // This is the only tier 5 recipe without a fluid bucket; it consumes VOIDSTEEL_INGOT from
        // another tier 5 recipe plus two lower-tier alloys.
        register(new AlloySmelterRecipe(
            new ItemStack(ModItems.SUPERCONDUCTOR_INGOT, 2), 5, 800, 800,
            new ItemStack(ModItems.VOIDSTEEL_INGOT, 1),
            new ItemStack(ModItems.ELECTRUM_INGOT, 1),
            new ItemStack(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT, 1)));
    }

    /**
     * Duplicates are not checked; findRecipe reaches a recipe registered later only when no
     * earlier one matches.
     */
    public static void register(AlloySmelterRecipe recipe) {
        RECIPES.add(recipe);
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public static List<AlloySmelterRecipe> getRecipes() {
        return RECIPES;
    }

    /**
     * Scans in registration order, and a recipe qualifies when its tier is at or below
     * machineTier. A tier 3 machine given (COPPER_INGOT×3, TIN_INGOT×1, empty) gets the bronze
     * recipe. A tier 1 machine given the invar inputs gets null, because that recipe is tier 2.
     */
    public static AlloySmelterRecipe findRecipe(ItemStack slot0, ItemStack slot1, ItemStack slot2, int machineTier) {
        for (AlloySmelterRecipe recipe : RECIPES) {
            if (recipe.getTier() <= machineTier && recipe.matches(slot0, slot1, slot2)) {
                return recipe;
            }
        }
        return null;
    }
}
