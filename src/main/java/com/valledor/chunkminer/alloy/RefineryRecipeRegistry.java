package com.valledor.chunkminer.alloy;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

public class RefineryRecipeRegistry {
    private static final List<RefineryRecipe> recipes = new ArrayList<>();

    public static void init() {
        // ─── Water based ───
        register("purified_water", new FluidStack(FluidRegistry.WATER, 2000),
                new FluidStack(FluidRegistry.getFluid("purified_water"), 1500), 60, 100);

        // ─── Coolant chain ───
        register("veinite_coolant", new FluidStack(FluidRegistry.getFluid("purified_water"), 1000),
                new FluidStack(FluidRegistry.getFluid("veinite_coolant"), 500), 100, 200);

        register("cryo_gel", new FluidStack(FluidRegistry.getFluid("veinite_coolant"), 1000),
                new FluidStack(FluidRegistry.getFluid("cryo_gel"), 500), 160, 400);

        register("quantum_coolant", new FluidStack(FluidRegistry.getFluid("cryo_gel"), 1000),
                new FluidStack(FluidRegistry.getFluid("quantum_coolant"), 250), 240, 800);

        register("liquid_nitrogen", new FluidStack(FluidRegistry.WATER, 2000),
                new FluidStack(FluidRegistry.getFluid("liquid_nitrogen"), 500), 200, 300);

        // ─── Advanced ───
        register("heavy_water", new FluidStack(FluidRegistry.getFluid("purified_water"), 1000),
                new FluidStack(FluidRegistry.getFluid("heavy_water"), 250), 300, 500);

        register("aetherium_solution", new FluidStack(FluidRegistry.getFluid("quantum_coolant"), 1000),
                new FluidStack(FluidRegistry.getFluid("aetherium_solution"), 100), 300, 1000);

        register("crimsonite_plasma", new FluidStack(FluidRegistry.getFluid("cryo_gel"), 1000),
                new FluidStack(FluidRegistry.getFluid("crimsonite_plasma"), 200), 250, 800);

        register("void_essence", new FluidStack(FluidRegistry.getFluid("heavy_water"), 500),
                new FluidStack(FluidRegistry.getFluid("void_essence"), 100), 350, 1000);

        register("novalite_suspension", new FluidStack(FluidRegistry.getFluid("liquid_nitrogen"), 500),
                new FluidStack(FluidRegistry.getFluid("novalite_suspension"), 100), 280, 900);

        register("eclipsium_concentrate", new FluidStack(FluidRegistry.getFluid("veinite_coolant"), 1000),
                new FluidStack(FluidRegistry.getFluid("eclipsium_concentrate"), 150), 320, 1000);

        // ─── Crude oil distillation ───
        register("diesel_fuel", new FluidStack(FluidRegistry.getFluid("crude_oil"), 1000),
                new FluidStack(FluidRegistry.getFluid("diesel_fuel"), 600), 100, 100);

        register("natural_gas", new FluidStack(FluidRegistry.getFluid("crude_oil"), 1000),
                new FluidStack(FluidRegistry.getFluid("natural_gas"), 400), 100, 100);

        // ─── Fusion chain ───
        register("deuterium", new FluidStack(FluidRegistry.WATER, 2000),
                new FluidStack(FluidRegistry.getFluid("deuterium"), 100), 400, 500);

        register("tritium", new FluidStack(FluidRegistry.getFluid("heavy_water"), 1000),
                new FluidStack(FluidRegistry.getFluid("tritium"), 50), 500, 1000);
    }

    private static void register(String name, FluidStack input, FluidStack output, int time, int rfPerTick) {
        if (output.getFluid() != null) {
            recipes.add(new RefineryRecipe(name, input, output, time, rfPerTick));
        }
    }

    public static List<RefineryRecipe> getRecipes() { return recipes; }

    public static RefineryRecipe getByIndex(int index) {
        if (index >= 0 && index < recipes.size()) return recipes.get(index);
        return null;
    }
}
