// Stand-in for REI's ScreenRegistry (the mod is not available here).
package me.shedaniel.rei.api.client.registry.screen;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.rei.api.client.gui.drag.DraggableStackProvider;
import me.shedaniel.rei.api.client.gui.drag.DraggableStackVisitor;

/**
 * This only stores registrations, in call order. REI itself calls these providers and visitors
 * while a screen is open.
 */
public class ScreenRegistry {
    public final List<FocusedStackProvider> focusedStackProviders = new ArrayList<>();
    public final List<DraggableStackVisitor<?>> draggableStackVisitors = new ArrayList<>();
    public final List<DraggableStackProvider<?>> draggableStackProviders = new ArrayList<>();

    public void registerFocusedStack(FocusedStackProvider provider) {
        focusedStackProviders.add(provider);
    }

    public <T> void registerDraggableStackVisitor(DraggableStackVisitor<T> visitor) {
        draggableStackVisitors.add(visitor);
    }

    public <T> void registerDraggableStackProvider(DraggableStackProvider<T> provider) {
        draggableStackProviders.add(provider);
    }
}
