/*
 * JEI wrapper showing a cooling tower turning a heated fluid into its cooled form. Both sides use
 * MB_PER_TICK, so the tanks show one tick's worth in equal amounts.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class CoolingTowerRecipeWrapper implements IRecipeWrapper {
    // mB cooled per tick by a formed tower (TileCoolingTower PROCESS_RATE), 1:1
    private static final int MB_PER_TICK = 50;

    private final Fluid heated;
    private final Fluid cooled;

    public CoolingTowerRecipeWrapper(Fluid heated, Fluid cooled) {
        this.heated = heated;
        this.cooled = cooled;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        // The stacks are built on each call from the stored fluids. No text is drawn, so these
        // amounts are the only rate shown.
        ingredients.setInput(VanillaTypes.FLUID, new FluidStack(heated, MB_PER_TICK));
        ingredients.setOutput(VanillaTypes.FLUID, new FluidStack(cooled, MB_PER_TICK));
    }
}
