// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.platform.Window (the game is not available here).
package com.mojang.blaze3d.platform;

public class Window {
    private final int width, height;
    private int guiScale = 1;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGuiScale() {
        return guiScale;
    }

    public void setGuiScale(int guiScale) {
        this.guiScale = guiScale;
    }
}
