/*
 * Cooling tower JEI category that reuses the tank layout, with its gauges scaled to the tower's
 * amount.
 */
package com.valledor.chunkminer.compat.jei;

import mezz.jei.api.IGuiHelper;

public class CoolingTowerRecipeCategory extends TankRecipeCategory<CoolingTowerRecipeWrapper> {

    public CoolingTowerRecipeCategory(IGuiHelper guiHelper) {
        // The tower cools 50 mB per tick
        super(guiHelper, "veinitetech.cooling_tower", "Cooling Tower", 50);
    }
}
