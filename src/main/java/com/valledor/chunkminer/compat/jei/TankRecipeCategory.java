package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeWrapper;

/**
 * A fluid-to-fluid category (boiler, cooling tower, refinery): input tank on the left, output tank on the right.
 */
public abstract class TankRecipeCategory<T extends IRecipeWrapper> extends VeiniteTechRecipeCategory<T> {

    private final int capacity;

    protected TankRecipeCategory(IGuiHelper guiHelper, String uid, String title, int capacity) {
        super(guiHelper, uid, title, 160, 52);
        this.capacity = capacity;
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, T recipeWrapper, IIngredients ingredients) {
        IGuiFluidStackGroup fluids = recipeLayout.getFluidStacks();
        // Input tank on the left, output tank on the right
        fluids.init(0, true, 0, 0, 16, 52, capacity, false, null);
        fluids.init(1, false, 144, 0, 16, 52, capacity, false, null);
        fluids.set(ingredients);
    }
}
