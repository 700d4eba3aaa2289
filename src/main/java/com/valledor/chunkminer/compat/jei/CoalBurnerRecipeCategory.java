/*
 * JEI category for the coal burner: a 160x18 strip holding one fuel input slot.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;

public class CoalBurnerRecipeCategory extends VeiniteTechRecipeCategory<CoalBurnerRecipeWrapper> {

    public CoalBurnerRecipeCategory(IGuiHelper guiHelper) {
        super(guiHelper, "veinitetech.coal_burner", "Coal Burner", 160, 18);
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, CoalBurnerRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiItemStackGroup items = recipeLayout.getItemStacks();
        // Fuel slot; the RF it yields is drawn as text beside it
        items.init(0, true, 0, 0);
        // Only slot 0 is initialised, and the wrapper supplies no output, so the fuel is shown
        // alone beside the wrapper's text.
        items.set(ingredients);
    }
}
