/*
 * JEI wrapper that lists an assembler recipe's item inputs and output. It draws the recipe's tier,
 * duration and RF per tick as two lines of text.
 */
package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.alloy.AssemblerRecipe;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;

public class AssemblerRecipeWrapper implements IRecipeWrapper {
    private final AssemblerRecipe recipe;

    public AssemblerRecipeWrapper(AssemblerRecipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ingredients.setInputs(VanillaTypes.ITEM, recipe.getInputs());
        ingredients.setOutput(VanillaTypes.ITEM, recipe.getOutput());
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
        // The text starts at y 22, under the item row, and the second line is 10 pixels lower.
        minecraft.field_71466_p.func_78276_b("Tier " + recipe.getTier(), 0, 22, 0x404040);
        minecraft.field_71466_p.func_78276_b(recipe.getAssembleTime() + " ticks, " + recipe.getRfPerTick() + " RF/t", 0, 32, 0x404040);
    }
}
