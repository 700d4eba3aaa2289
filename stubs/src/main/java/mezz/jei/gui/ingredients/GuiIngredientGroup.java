// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.gui.ingredients;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mezz.jei.api.gui.IGuiIngredientGroup;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IIngredientType;

/** The slots of one ingredient type in a recipe layout, by slot index, with their position, size and contents. */
public class GuiIngredientGroup<T> implements IGuiIngredientGroup<T> {
    /**
     * Slots here only store bounds and contents; JEI's own slots also draw their ingredients and
     * show tooltips.
     */
    public static class Slot<T> {
        public final boolean input;
        public final int x;
        public final int y;
        public final int width;
        public final int height;
        public List<T> contents = Collections.emptyList();

        Slot(boolean input, int x, int y, int width, int height) {
            this.input = input;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    private final IIngredientType<T> ingredientType;
    private final Map<Integer, Slot<T>> slots = new TreeMap<>();

    GuiIngredientGroup(IIngredientType<T> ingredientType) {
        this.ingredientType = ingredientType;
    }

    void addSlot(int slotIndex, Slot<T> slot) {
        slots.put(slotIndex, slot);
    }

    public Map<Integer, Slot<T>> getSlots() {
        return slots;
    }

    @Override
    public void set(IIngredients ingredients) {
        List<List<T>> inputs = ingredients.getInputs(ingredientType);
        List<List<T>> outputs = ingredients.getOutputs(ingredientType);
        int in = 0;
        int out = 0;
        for (Slot<T> slot : slots.values()) {
            if (slot.input && in < inputs.size()) {
                slot.contents = inputs.get(in++);
            } else if (!slot.input && out < outputs.size()) {
                slot.contents = outputs.get(out++);
            }
        }
    }
}
