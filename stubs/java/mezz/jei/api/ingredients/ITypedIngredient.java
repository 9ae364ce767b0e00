// Stand-in for JEI's ITypedIngredient (the mod is not available here).
package mezz.jei.api.ingredients;

import java.util.Optional;

public interface ITypedIngredient<T> {
    IIngredientType<T> getType();
    T getIngredient();

    @SuppressWarnings("unchecked")
    default <V> Optional<V> getIngredient(IIngredientType<V> ingredientType) { return ingredientType.equals(getType()) ? Optional.of((V) getIngredient()) : Optional.empty(); }
}
