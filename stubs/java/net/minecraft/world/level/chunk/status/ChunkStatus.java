// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.chunk.status.ChunkStatus (the game is not available here).
package net.minecraft.world.level.chunk.status;

public class ChunkStatus {
    public static final ChunkStatus FULL = new ChunkStatus();

    private ChunkStatus() {
    }
}
