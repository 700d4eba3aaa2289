package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;

/**
 * JEI category for refinery recipes, built on the shared tank category.
 */
public class RefineryRecipeCategory extends TankRecipeCategory<RefineryRecipeWrapper> {

    public RefineryRecipeCategory(IGuiHelper guiHelper) {
        // Largest amount a refinery recipe takes (water -> purified water/liquid nitrogen)
        super(guiHelper, "veinitetech.refinery", "Refinery", 2000);
    }
}
