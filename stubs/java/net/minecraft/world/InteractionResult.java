// Stand-in for Minecraft 1.21.11's net.minecraft.world.InteractionResult (the game is not available here).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    FAIL,
    PASS
}
