// Stand-in for Minecraft 1.21.11's net.minecraft.server.level.ChunkLevel (the game is not available here).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ChunkLevel {
    // FULL is the only status here; lower levels are more loaded.
    public static int byStatus(ChunkStatus status) {
        // Ignores the status, where the game gives 33 only for FULL.
        return 33;
    }
}
