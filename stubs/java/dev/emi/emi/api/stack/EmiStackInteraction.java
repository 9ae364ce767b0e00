// Stand-in for EMI's EmiStackInteraction (the mod is not available here).
package dev.emi.emi.api.stack;

import dev.emi.emi.api.recipe.EmiRecipe;

public record EmiStackInteraction(EmiIngredient getStack, EmiRecipe getRecipeContext, boolean isClickable) {
    public static final EmiStackInteraction EMPTY = new EmiStackInteraction(EmiStack.EMPTY, null, false);
}
