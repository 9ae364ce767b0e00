// Stand-in for EMI's EmiIngredient (the mod is not available here).
package dev.emi.emi.api.stack;

import java.util.List;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();
}
