// Stand-in for Minecraft 1.21.11's net.minecraft.client.DeltaTracker (the game is not available here).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
