/*
 * Builds the refinery's static recipe list, whose order gives the indices that getByIndex
 * resolves. Each recipe goes through register, which drops any recipe whose input or output fluid
 * is not registered. The final list and its indices therefore depend on which fluids exist when
 * init runs.
 */
package com.valledor.chunkminer.alloy;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

public class RefineryRecipeRegistry {
    private static final List<RefineryRecipe> recipes = new ArrayList<>();

    /**
     * init appends without clearing, so a second call adds another copy of every recipe that
     * survives the checks.
     */
    public static void init() {
        // ─── Water based ───
        register("purified_water", new FluidStack(FluidRegistry.WATER, 2000),
                FluidRegistry.getFluidStack("purified_water", 1500), 60, 100);

        // ─── Coolant chain ───
        register("veinite_coolant", FluidRegistry.getFluidStack("purified_water", 1000),
                FluidRegistry.getFluidStack("veinite_coolant", 500), 100, 200);

        // If purified_water is not registered, the two recipes above are skipped. With
        // veinite_coolant and cryo_gel present, this recipe then moves from index 2 to index 0.
        register("cryo_gel", FluidRegistry.getFluidStack("veinite_coolant", 1000),
                FluidRegistry.getFluidStack("cryo_gel", 500), 160, 400);

        // Amounts read as input to output, so 1000 of cryo_gel yields 250 of quantum_coolant.
        register("quantum_coolant", FluidRegistry.getFluidStack("cryo_gel", 1000),
                FluidRegistry.getFluidStack("quantum_coolant", 250), 240, 800);

        register("liquid_nitrogen", new FluidStack(FluidRegistry.WATER, 2000),
                FluidRegistry.getFluidStack("liquid_nitrogen", 500), 200, 300);

        // ─── Advanced ───
        register("heavy_water", FluidRegistry.getFluidStack("purified_water", 1000),
                FluidRegistry.getFluidStack("heavy_water", 250), 300, 500);

        register("aetherium_solution", FluidRegistry.getFluidStack("quantum_coolant", 1000),
                FluidRegistry.getFluidStack("aetherium_solution", 100), 300, 1000);

        register("crimsonite_plasma", FluidRegistry.getFluidStack("cryo_gel", 1000),
                FluidRegistry.getFluidStack("crimsonite_plasma", 200), 250, 800);

        // An input fluid only has to be registered, not produced by an earlier recipe here. This
        // recipe stays even if the heavy_water recipe above was skipped, as long as heavy_water
        // itself is registered.
        register("void_essence", FluidRegistry.getFluidStack("heavy_water", 500),
                FluidRegistry.getFluidStack("void_essence", 100), 350, 1000);

        register("novalite_suspension", FluidRegistry.getFluidStack("liquid_nitrogen", 500),
                FluidRegistry.getFluidStack("novalite_suspension", 100), 280, 900);

        register("eclipsium_concentrate", FluidRegistry.getFluidStack("veinite_coolant", 1000),
                FluidRegistry.getFluidStack("eclipsium_concentrate", 150), 320, 1000);

        // ─── Crude oil distillation ───
        register("diesel_fuel", FluidRegistry.getFluidStack("crude_oil", 1000),
                FluidRegistry.getFluidStack("diesel_fuel", 600), 100, 100);

        // Both crude_oil recipes require the same input stack, so matches alone cannot tell them
        // apart; only the index or name does.
        register("natural_gas", FluidRegistry.getFluidStack("crude_oil", 1000),
                FluidRegistry.getFluidStack("natural_gas", 400), 100, 100);

        // ─── Fusion chain ───
        register("deuterium", new FluidStack(FluidRegistry.WATER, 2000),
                FluidRegistry.getFluidStack("deuterium", 100), 400, 500);

        register("tritium", FluidRegistry.getFluidStack("heavy_water", 1000),
                FluidRegistry.getFluidStack("tritium", 50), 500, 1000);
    }

    private static void register(String name, FluidStack input, FluidStack output, int time, int rfPerTick) {
        // getFluidStack returns null for an unregistered name, and this guard catches that case.
        // The input's fluid is not checked beyond the stack being non-null.
        if (input != null && output != null && output.getFluid() != null) {
            recipes.add(new RefineryRecipe(name, input, output, time, rfPerTick));
        }
    }

    public static List<RefineryRecipe> getRecipes() { return recipes; }

    public static RefineryRecipe getByIndex(int index) {
        // Returns null for negative indices and for any index at or past the list size, e.g. 0 on
        // an empty list.
        if (index >= 0 && index < recipes.size()) return recipes.get(index);
        return null;
    }
}
