// Stand-in for Minecraft 1.21.11's net.minecraft.server.level.ServerLevel (the game is not available here).
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage;

    public ServerLevel(ResourceKey<Level> dimension) {
        this(dimension, new DimensionDataStorage());
    }

    public ServerLevel(ResourceKey<Level> dimension, DimensionDataStorage storage) {
        super(dimension, false);
        dataStorage = storage.open(this);
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    // A chunk loads with a holder at the FULL ticket level.
    @Override
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        // Loading only records a holder at level 33 here, while the game adds a ticket and waits
        // until the chunk reaches the status.
        if (load)
            chunkSource.chunkMap.updatingChunkMap.computeIfAbsent(ChunkPos.asLong(x, z), k -> new ChunkHolder(ChunkLevel.byStatus(ChunkStatus.FULL)));
        return super.getChunk(x, z, status, load);
    }
}
