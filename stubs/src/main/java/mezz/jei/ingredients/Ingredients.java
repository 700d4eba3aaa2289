// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.ingredients;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IIngredientType;

/** Keeps the inputs and outputs a recipe wrapper sets, per ingredient type; each entry is the list of alternatives for one slot. */
public class Ingredients implements IIngredients {
    private final Map<IIngredientType<?>, List<List<?>>> inputs = new HashMap<>();
    private final Map<IIngredientType<?>, List<List<?>>> outputs = new HashMap<>();

    @Override
    public <T> void setInput(IIngredientType<T> ingredientType, T input) {
        setInputs(ingredientType, Collections.singletonList(input));
    }

    @Override
    public <T> void setInputs(IIngredientType<T> ingredientType, List<T> input) {
        List<List<?>> lists = new ArrayList<>();
        for (T t : input) {
            lists.add(Collections.singletonList(t));
        }
        inputs.put(ingredientType, lists);
    }

    @Override
    public <T> void setOutput(IIngredientType<T> ingredientType, T output) {
        List<List<?>> lists = new ArrayList<>();
        lists.add(Collections.singletonList(output));
        outputs.put(ingredientType, lists);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<List<T>> getInputs(IIngredientType<T> ingredientType) {
        return (List<List<T>>) (List<?>) inputs.getOrDefault(ingredientType, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<List<T>> getOutputs(IIngredientType<T> ingredientType) {
        return (List<List<T>>) (List<?>) outputs.getOrDefault(ingredientType, Collections.emptyList());
    }
}
