// Stand-in for EMI's EmiStackProvider (the mod is not available here).
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiStackInteraction;

public interface EmiStackProvider<T> {
    EmiStackInteraction getStackAt(T screen, int x, int y);
}
