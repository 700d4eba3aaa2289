// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.api.gui;

import mezz.jei.api.ingredients.IIngredients;

public interface IGuiIngredientGroup<T> {
    /** Fills the input slots (by index) with the inputs and the output slots with the outputs. */
    void set(IIngredients ingredients);
}
