// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.startup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.gui.GuiHelper;
import mezz.jei.gui.recipes.RecipeLayout;
import mezz.jei.ingredients.Ingredients;

/** Keeps what the plugins registered: categories, recipes and catalysts by category uid. */
public class JeiRegistry implements IRecipeCategoryRegistration, IModRegistry {
    private final IJeiHelpers jeiHelpers;
    private final List<IModPlugin> plugins;
    private final Map<String, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<String, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<String, List<Object>> catalysts = new LinkedHashMap<>();

    public JeiRegistry(List<IModPlugin> plugins) {
        GuiHelper guiHelper = new GuiHelper();
        // Only a gui helper is given here, unlike JEI, whose helpers also give a stack helper and
        // other helpers.
        this.jeiHelpers = () -> guiHelper;
        this.plugins = plugins;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return jeiHelpers;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.containsKey(category.getUid())) {
                throw new IllegalArgumentException("Recipe category uid registered twice: " + category.getUid());
            }
            categories.put(category.getUid(), category);
        }
    }

    @Override
    public void addRecipes(Collection<?> recipeList, String recipeCategoryUid) {
        recipes.computeIfAbsent(recipeCategoryUid, k -> new ArrayList<>()).addAll(recipeList);
    }

    @Override
    public void addRecipeCatalyst(Object catalystIngredient, String... recipeCategoryUids) {
        for (String uid : recipeCategoryUids) {
            catalysts.computeIfAbsent(uid, k -> new ArrayList<>()).add(catalystIngredient);
        }
    }

    public IRecipeCategory<?> getCategory(String uid) {
        return categories.get(uid);
    }

    public List<Object> getRecipes(String uid) {
        return recipes.getOrDefault(uid, Collections.emptyList());
    }

    public List<Object> getCatalysts(String uid) {
        return catalysts.getOrDefault(uid, Collections.emptyList());
    }

    /** What JEI does to show a recipe: asks the wrapper for its ingredients, then the category to lay them out. */
    @SuppressWarnings("unchecked")
    public RecipeLayout layoutRecipe(String uid, IRecipeWrapper recipe) {
        Ingredients ingredients = new Ingredients();
        recipe.getIngredients(ingredients);
        RecipeLayout layout = new RecipeLayout(ingredients);
        ((IRecipeCategory<IRecipeWrapper>) categories.get(uid)).setRecipe(layout, recipe, ingredients);
        return layout;
    }
}
