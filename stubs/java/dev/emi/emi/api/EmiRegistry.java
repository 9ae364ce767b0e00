// Stand-in for EMI's EmiRegistry (the mod is not available here).
package dev.emi.emi.api;

import java.util.HashMap;
import java.util.Map;

public class EmiRegistry {
    public final Map<Class<?>, EmiStackProvider<?>> stackProviders = new HashMap<>();
    public final Map<Class<?>, EmiDragDropHandler<?>> dragDropHandlers = new HashMap<>();

    public <T> void addStackProvider(Class<T> clazz, EmiStackProvider<T> provider) {
        stackProviders.put(clazz, provider);
    }

    public <T> void addDragDropHandler(Class<T> clazz, EmiDragDropHandler<T> handler) {
        dragDropHandlers.put(clazz, handler);
    }
}
