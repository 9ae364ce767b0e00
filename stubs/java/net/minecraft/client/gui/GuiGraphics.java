// Stand-in for Minecraft 1.21.11's net.minecraft.client.gui.GuiGraphics (the game is not available here).
package net.minecraft.client.gui;

public class GuiGraphics {
}
