// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.api.recipe;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
