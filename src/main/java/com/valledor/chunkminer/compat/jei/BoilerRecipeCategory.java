package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;

/**
 * JEI category for boiler recipes, built on the shared tank category.
 */
public class BoilerRecipeCategory extends TankRecipeCategory<BoilerRecipeWrapper> {

    public BoilerRecipeCategory(IGuiHelper guiHelper) {
        // mB per tick of the largest boiler (reactor steel)
        super(guiHelper, "veinitetech.boiler", "Boiler", 120);
    }
}
