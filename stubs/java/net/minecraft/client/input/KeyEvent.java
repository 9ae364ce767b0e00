// Stand-in for Minecraft 1.21.11's net.minecraft.client.input.KeyEvent (the game is not available here).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
