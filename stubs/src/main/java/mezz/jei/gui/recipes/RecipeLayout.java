// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.gui.recipes;

import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.gui.ingredients.GuiFluidStackGroup;
import mezz.jei.gui.ingredients.GuiItemStackGroup;

public class RecipeLayout implements IRecipeLayout {
    private final IIngredients ingredients;
    private final GuiItemStackGroup itemStacks = new GuiItemStackGroup();
    private final GuiFluidStackGroup fluidStacks = new GuiFluidStackGroup();

    public RecipeLayout(IIngredients ingredients) {
        this.ingredients = ingredients;
    }

    public IIngredients getIngredients() {
        return ingredients;
    }

    @Override
    public GuiItemStackGroup getItemStacks() {
        return itemStacks;
    }

    @Override
    public GuiFluidStackGroup getFluidStacks() {
        return fluidStacks;
    }
}
