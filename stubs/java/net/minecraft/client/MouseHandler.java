// Stand-in for Minecraft 1.21.11's net.minecraft.client.MouseHandler (the game is not available here).
package net.minecraft.client;

public class MouseHandler {
    public double xpos, ypos;
    private boolean mouseGrabbed;

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    public boolean isMouseGrabbed() {
        return mouseGrabbed;
    }

    /**
     * This only sets the flag. The game also centers and captures the cursor.
     */
    public void grabMouse() {
        mouseGrabbed = true;
    }

    public void releaseMouse() {
        mouseGrabbed = false;
        var window = Minecraft.getInstance().getWindow();
        xpos = window.getWidth() / 2;
        ypos = window.getHeight() / 2;
    }
}
