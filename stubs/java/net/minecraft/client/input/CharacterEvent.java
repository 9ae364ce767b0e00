// Stand-in for Minecraft 1.21.11's net.minecraft.client.input.CharacterEvent (the game is not available here).
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
}
