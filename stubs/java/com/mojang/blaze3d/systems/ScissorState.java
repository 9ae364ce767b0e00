// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.ScissorState (the game is not available here).
package com.mojang.blaze3d.systems;

public class ScissorState {
    private boolean enabled;
    private int x, y, width, height;

    public void enable(int x, int y, int width, int height) {
        enabled = true;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void disable() {
        enabled = false;
    }

    public boolean enabled() {
        return enabled;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
