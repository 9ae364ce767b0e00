// Stand-in for JEI's TypedIngredient (the mod is not available here).
package mezz.jei.library.ingredients;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;

public record TypedIngredient<T>(IIngredientType<T> getType, T getIngredient) implements ITypedIngredient<T> {
}
