package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.ChunkMinerMod;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

public class AlloySmelterRecipeCategory implements IRecipeCategory<AlloySmelterRecipeWrapper> {

    private final IDrawable background;

    public AlloySmelterRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(120, 42);
    }

    @Override
    public String getUid() {
        return "veinitetech.alloy_smelter";
    }

    @Override
    public String getTitle() {
        return "Alloy Smelter";
    }

    @Override
    public String getModName() {
        return ChunkMinerMod.NAME;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, AlloySmelterRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiItemStackGroup items = recipeLayout.getItemStacks();
        // Three input slots in a row, output to the right (the info text goes below)
        for (int i = 0; i < 3; i++) {
            items.init(i, true, i * 18, 0);
        }
        items.init(3, false, 98, 0);
        items.set(ingredients);
    }
}
