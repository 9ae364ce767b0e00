// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.storage.DimensionDataStorage (the game is not available here).
package net.minecraft.world.level.storage;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Keeps saved data as NBT bytes in memory, while the game writes one file per id to the world's
 * data folder.
 */
public class DimensionDataStorage {
    private final Map<Identifier, byte[]> kept = new HashMap<>();
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();
    private ServerLevel level;

    // Binds the storage to a (re)loaded level: cached data is dropped, kept bytes stay.
    public DimensionDataStorage open(ServerLevel level) {
        this.level = level;
        cache.clear();
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        // Data fix types are not applied here, while the game upgrades old data before parsing it.
        return (T) cache.computeIfAbsent(type, t -> {
            var bytes = kept.get(type.id());
            if (bytes == null)
                return type.constructor().apply(level);
            try {
                var tag = NbtIo.readAnyTag(ByteStreams.newDataInput(bytes), NbtAccounter.unlimitedHeap());
                return type.codec().apply(level).parse(NbtOps.INSTANCE, tag).getOrThrow();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void saveAndJoin() {
        cache.forEach((type, data) -> kept.put(type.id(), encode(type, data)));
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> byte[] encode(SavedDataType<T> type, SavedData data) {
        var out = ByteStreams.newDataOutput();
        try {
            NbtIo.writeAnyTag(type.codec().apply(level).encodeStart(NbtOps.INSTANCE, (T) data).getOrThrow(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
