/*
 * Accepts into a 16,000 mB tank only fluids that match the input fluid of some registered refinery
 * recipe. The recipe list is read on every fill check, so the tank never needs rebuilding when
 * recipes change.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.alloy.RefineryRecipe;
import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

/**
 * Fluid input of the refinery: accepts any fluid that is the input of a refinery recipe.
 */
public class TileRefineryFluidInput extends TileFluidPort
{
    private static final int TANK_CAPACITY = 16000;

    public TileRefineryFluidInput()
    {
        super(new FluidTank(TANK_CAPACITY)
        {
            @Override
            public boolean canFillFluidType(FluidStack fluid)
            {
                for (RefineryRecipe recipe : RefineryRecipeRegistry.getRecipes())
                {
                    // The comparison uses fluid type and tag data but not amount, so 1 mB of a
                    // recipe input passes, and a null offer matches nothing.
                    if (recipe.getInputFluid().isFluidEqual(fluid)) return true;
                }
                return false;
            }
        });
    }
}
