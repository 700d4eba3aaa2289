/*
 * JEI wrapper for a refinery recipe, with one input fluid and one output fluid taken from the
 * recipe. The process time and RF per tick are drawn as text.
 */
package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.alloy.RefineryRecipe;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;

public class RefineryRecipeWrapper implements IRecipeWrapper {
    private final RefineryRecipe recipe;

    public RefineryRecipeWrapper(RefineryRecipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ingredients.setInput(VanillaTypes.FLUID, recipe.getInputFluid());
        ingredients.setOutput(VanillaTypes.FLUID, recipe.getOutputFluid());
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
        // Both lines sit at x 24, to the right of the input tank, 16 pixels apart.
        minecraft.field_71466_p.func_78276_b(recipe.getProcessTime() + " ticks", 24, 14, 0x404040);
        minecraft.field_71466_p.func_78276_b(recipe.getRfPerTick() + " RF/t", 24, 30, 0x404040);
    }
}
