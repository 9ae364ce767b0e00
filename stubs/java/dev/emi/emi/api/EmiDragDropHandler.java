// Stand-in for EMI's EmiDragDropHandler (the mod is not available here).
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiIngredient;
import net.minecraft.client.gui.GuiGraphics;

public interface EmiDragDropHandler<T> {
    boolean dropStack(T screen, EmiIngredient stack, int x, int y);
    void render(T screen, EmiIngredient dragged, GuiGraphics draw, int mouseX, int mouseY, float delta);
}
