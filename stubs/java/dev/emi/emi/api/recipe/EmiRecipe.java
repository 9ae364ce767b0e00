// Stand-in for EMI's EmiRecipe (the mod is not available here).
package dev.emi.emi.api.recipe;

public interface EmiRecipe {
}
