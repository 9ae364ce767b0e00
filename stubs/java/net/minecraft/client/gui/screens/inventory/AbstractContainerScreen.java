// Stand-in for Minecraft 1.21.11's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (the game is not available here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    /**
     * Draws only the background and labels; Minecraft also renders slots, the carried item and
     * tooltips.
     */
    @Override
    public void render(GuiGraphics gui, int mx, int my, float partialTick) {
        renderBg(gui, partialTick, mx, my);
        renderLabels(gui, mx, my);
    }

    protected abstract void renderBg(GuiGraphics gui, float partialTick, int mx, int my);

    protected void renderLabels(GuiGraphics gui, int mx, int my) {
    }
}
