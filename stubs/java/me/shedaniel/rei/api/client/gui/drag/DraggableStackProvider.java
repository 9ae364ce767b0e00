// Stand-in for REI's DraggableStackProvider (the mod is not available here).
package me.shedaniel.rei.api.client.gui.drag;

import net.minecraft.client.gui.screens.Screen;

public interface DraggableStackProvider<T> {
    <R extends Screen> boolean isHandingScreen(R screen);
    DraggableStack getHoveredStack(DraggingContext<T> context, double mouseX, double mouseY);
}
