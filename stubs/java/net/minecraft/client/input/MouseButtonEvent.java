// Stand-in for Minecraft 1.21.11's net.minecraft.client.input.MouseButtonEvent (the game is not available here).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
