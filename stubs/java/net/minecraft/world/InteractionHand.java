// Stand-in for Minecraft 1.21.11's net.minecraft.world.InteractionHand (the game is not available here).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
