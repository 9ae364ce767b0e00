// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createInt(int value);
    T createString(String value);
    T createByteList(ByteBuffer value);
    T createMap(Map<T, T> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<ByteBuffer> getByteBuffer(T input);
    DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input);
    DataResult<Stream<T>> getStream(T input);

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapEntries(input).map(entries -> {
            var map = new HashMap<String, T>();
            // A key that is not a string throws IllegalStateException here; DFU's getMap does not
            // require string keys.
            entries.accept((k, v) -> map.put(getStringValue(k).getOrThrow(), v));
            return map::get;
        });
    }
}
