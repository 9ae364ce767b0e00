// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.*;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.*;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    public Tag createInt(int value) { return new IntTag(value); }
    public Tag createString(String value) { return new StringTag(value); }
    /**
     * Always an error here; Minecraft's NbtOps reads list and array tags as streams.
     */
    public DataResult<Stream<Tag>> getStream(Tag input) { return DataResult.error(() -> "No lists in this NBT"); }

    public Tag createByteList(ByteBuffer value) {
        var data = new byte[value.remaining()];
        value.duplicate().get(data);
        return new ByteArrayTag(data);
    }

    public Tag createMap(Map<Tag, Tag> map) {
        var tag = new CompoundTag();
        map.forEach((k, v) -> tag.put(((StringTag) k).value(), v));
        return tag;
    }

    /**
     * Only IntTag counts as a number, unlike Minecraft, which accepts every numeric tag.
     */
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof IntTag t ? DataResult.success(t.value()) : DataResult.error(() -> "Not a number");
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag t ? DataResult.success(t.value()) : DataResult.error(() -> "Not a string");
    }

    public DataResult<ByteBuffer> getByteBuffer(Tag input) {
        return input instanceof ByteArrayTag t ? DataResult.success(ByteBuffer.wrap(t.data())) : DataResult.error(() -> "Not a byte array");
    }

    public DataResult<Consumer<BiConsumer<Tag, Tag>>> getMapEntries(Tag input) {
        return input instanceof CompoundTag t ? DataResult.success(c -> t.tags.forEach((k, v) -> c.accept(createString(k), v))) : DataResult.error(() -> "Not a compound");
    }
}
