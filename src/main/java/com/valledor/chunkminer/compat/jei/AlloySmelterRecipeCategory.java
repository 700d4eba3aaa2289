/*
 * JEI category for the alloy smelter on a 120x42 blank background, with three item inputs in a row
 * and one output.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;

public class AlloySmelterRecipeCategory extends VeiniteTechRecipeCategory<AlloySmelterRecipeWrapper> {

    public AlloySmelterRecipeCategory(IGuiHelper guiHelper) {
        super(guiHelper, "veinitetech.alloy_smelter", "Alloy Smelter", 120, 42);
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, AlloySmelterRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiItemStackGroup items = recipeLayout.getItemStacks();
        // Three input slots in a row, output to the right (the info text goes below)
        for (int i = 0; i < 3; i++) {
            items.init(i, true, i * 18, 0);
        }
        items.init(3, false, 98, 0);
        // This fills the slots initialised above, so init must come first. Inputs go to slots 0 to
        // 2 at x 0, 18 and 36, and the output goes to slot 3 at x 98.
        items.set(ingredients);
    }
}
