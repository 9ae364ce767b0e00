// Stand-in for Minecraft 1.21.11's net.minecraft.server.level.ServerChunkCache (the game is not available here).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ServerChunkCache {
    private final ServerLevel level;
    public final ChunkMap chunkMap = new ChunkMap();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    // Never loads: null when the chunk is not loaded.
    public LevelChunk getChunkNow(int x, int z) {
        return (LevelChunk) level.getChunk(x, z, ChunkStatus.FULL, false);
    }
}
