package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.ChunkMinerMod;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

public class CoolingTowerRecipeCategory implements IRecipeCategory<CoolingTowerRecipeWrapper> {
    // The tower cools 50 mB per tick
    private static final int CAPACITY = 50;

    private final IDrawable background;

    public CoolingTowerRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(160, 52);
    }

    @Override
    public String getUid() {
        return "veinitetech.cooling_tower";
    }

    @Override
    public String getTitle() {
        return "Cooling Tower";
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
    public void setRecipe(IRecipeLayout recipeLayout, CoolingTowerRecipeWrapper recipeWrapper, IIngredients ingredients) {
        IGuiFluidStackGroup fluids = recipeLayout.getFluidStacks();
        // Input tank on the left, output tank on the right
        fluids.init(0, true, 0, 0, 16, 52, CAPACITY, false, null);
        fluids.init(1, false, 144, 0, 16, 52, CAPACITY, false, null);
        fluids.set(ingredients);
    }
}
