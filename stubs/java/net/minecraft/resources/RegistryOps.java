// Stand-in for Minecraft's RegistryOps.
package net.minecraft.resources;

import com.mojang.serialization.*;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.*;
import java.util.stream.Stream;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> ops;

    /**
     * Built with no registry lookup, while the game's RegistryOps has no public constructor and
     * comes from create with a lookup.
     */
    public RegistryOps(DynamicOps<T> ops) { this.ops = ops; }
    public T createInt(int value) { return ops.createInt(value); }
    public T createString(String value) { return ops.createString(value); }
    public T createByteList(ByteBuffer value) { return ops.createByteList(value); }
    public T createMap(Map<T, T> map) { return ops.createMap(map); }
    public DataResult<Number> getNumberValue(T input) { return ops.getNumberValue(input); }
    public DataResult<String> getStringValue(T input) { return ops.getStringValue(input); }
    public DataResult<ByteBuffer> getByteBuffer(T input) { return ops.getByteBuffer(input); }
    public DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input) { return ops.getMapEntries(input); }
    public DataResult<Stream<T>> getStream(T input) { return ops.getStream(input); }
}
