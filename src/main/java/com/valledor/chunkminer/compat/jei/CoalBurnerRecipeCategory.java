package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.ChunkMinerMod;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

public class CoalBurnerRecipeCategory implements IRecipeCategory<CoalBurnerRecipeWrapper> {

    private final IDrawable background;

    public CoalBurnerRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(160, 18);
    }

    @Override
    public String getUid() {
        return "veinitetech.coal_burner";
    }

    @Override
    public String getTitle() {
        return "Coal Burner";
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
    public void setRecipe(IRecipeLayout recipeLayout, CoalBurnerRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiItemStackGroup items = recipeLayout.getItemStacks();
        // Fuel slot; the RF it yields is drawn as text beside it
        items.init(0, true, 0, 0);
        items.set(ingredients);
    }
}
