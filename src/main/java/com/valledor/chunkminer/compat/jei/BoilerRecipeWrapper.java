/*
 * JEI wrapper for a boiler, with water as the fluid input and steam as the output. The boiler's
 * name, its RF rate and its water rate are drawn as text beside the tanks.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fluids.FluidStack;

public class BoilerRecipeWrapper implements IRecipeWrapper {
    private final FluidStack water;
    private final FluidStack steam;
    private final int rfPerTick;
    private final String boilerName;

    public BoilerRecipeWrapper(FluidStack water, FluidStack steam, int rfPerTick, String boilerName) {
        this.water = water;
        this.steam = steam;
        this.rfPerTick = rfPerTick;
        this.boilerName = boilerName;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ingredients.setInput(VanillaTypes.FLUID, water);
        ingredients.setOutput(VanillaTypes.FLUID, steam);
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
        // x 24 clears the 16-pixel input tank that TankRecipeCategory draws at x 0.
        minecraft.field_71466_p.func_78276_b(boilerName, 24, 14, 0x404040);
        // water.amount is labelled mB/t, so the water stack passed in must hold the per-tick
        // amount.
        minecraft.field_71466_p.func_78276_b(rfPerTick + " RF/t, " + water.amount + " mB/t", 24, 30, 0x404040);
    }
}
