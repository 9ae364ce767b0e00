// Stand-in for Minecraft 1.21.11's net.minecraft.client.gui.screens.Screen (the game is not available here).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /**
     * Ignores the title, unlike Minecraft, whose Screen keeps it for getTitle.
     */
    protected Screen(Component title) {
    }

    public void render(GuiGraphics gui, int mx, int my, float partialTick) {
    }

    public boolean mouseClicked(MouseButtonEvent evt, boolean doubleClick) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent evt) {
        return false;
    }

    public boolean keyPressed(KeyEvent evt) {
        return false;
    }

    public boolean charTyped(CharacterEvent evt) {
        return false;
    }
}
