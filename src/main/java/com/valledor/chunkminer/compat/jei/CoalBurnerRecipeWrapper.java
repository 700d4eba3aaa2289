/*
 * JEI wrapper for one coal burner fuel. The stack is the only ingredient, and the burn time and
 * rate are drawn as two lines of text.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class CoalBurnerRecipeWrapper implements IRecipeWrapper {
    private final ItemStack fuel;
    private final int burnTime;
    private final int rfPerTick;

    public CoalBurnerRecipeWrapper(ItemStack fuel, int burnTime, int rfPerTick) {
        this.fuel = fuel;
        this.burnTime = burnTime;
        this.rfPerTick = rfPerTick;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ingredients.setInput(VanillaTypes.ITEM, fuel);
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
        // x 24 leaves room for the fuel slot at x 0.
        minecraft.field_71466_p.func_78276_b(burnTime + " ticks at " + rfPerTick + " RF/t", 24, 0, 0x404040);
        // The total is burnTime times rfPerTick, computed as an int. For example, 1600 ticks at 40
        // RF/t shows 64000 RF total.
        minecraft.field_71466_p.func_78276_b((burnTime * rfPerTick) + " RF total", 24, 10, 0x404040);
    }
}
