package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.ChunkMinerMod;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

public class RefineryRecipeCategory implements IRecipeCategory<RefineryRecipeWrapper> {
    // Largest amount a refinery recipe takes (water -> purified water/liquid nitrogen)
    private static final int CAPACITY = 2000;

    private final IDrawable background;

    public RefineryRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(160, 52);
    }

    @Override
    public String getUid() {
        return "veinitetech.refinery";
    }

    @Override
    public String getTitle() {
        return "Refinery";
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
    public void setRecipe(IRecipeLayout recipeLayout, RefineryRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiFluidStackGroup fluids = recipeLayout.getFluidStacks();
        // Input tank on the left, output tank on the right
        fluids.init(0, true, 0, 0, 16, 52, CAPACITY, false, null);
        fluids.init(1, false, 144, 0, 16, 52, CAPACITY, false, null);
        fluids.set(ingredients);
    }
}
