/*
 * Shared base for the mod's JEI categories. It stores the uid, the title and a blank background
 * made once at the given size, and it reports the mod name. Each subclass's setRecipe handles the
 * slot layout.
 */
package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.ChunkMinerMod;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeWrapper;

/**
 * A recipe category of the mod on a blank background of the given size; subclasses lay out the recipe.
 */
public abstract class VeiniteTechRecipeCategory<T extends IRecipeWrapper> implements IRecipeCategory<T> {

    private final String uid;
    private final String title;
    private final IDrawable background;

    protected VeiniteTechRecipeCategory(IGuiHelper guiHelper, String uid, String title, int width, int height) {
        this.uid = uid;
        this.title = title;
        // Created once here. For example, the alloy smelter passes 120x42 and the tank categories
        // pass 160x52.
        this.background = guiHelper.createBlankDrawable(width, height);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getModName() {
        return ChunkMinerMod.NAME;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }
}
