// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import com.google.gson.*;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.function.*;
import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    public JsonElement createInt(int value) { return new JsonPrimitive(value); }
    public JsonElement createString(String value) { return new JsonPrimitive(value); }
    /**
     * Byte lists are unsupported here: createByteList throws and getByteBuffer always fails, while
     * the library's JsonOps stores them as an array of numbers.
     */
    public JsonElement createByteList(ByteBuffer value) { throw new UnsupportedOperationException(); }
    public DataResult<ByteBuffer> getByteBuffer(JsonElement input) { return DataResult.error(() -> "No byte lists in JSON"); }

    public JsonElement createMap(Map<JsonElement, JsonElement> map) {
        var object = new JsonObject();
        map.forEach((k, v) -> object.add(k.getAsString(), v));
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number");
    }

    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string");
    }

    public DataResult<Consumer<BiConsumer<JsonElement, JsonElement>>> getMapEntries(JsonElement input) {
        return input instanceof JsonObject o ? DataResult.success(c -> o.entrySet().forEach(e -> c.accept(createString(e.getKey()), e.getValue()))) : DataResult.error(() -> "Not a map");
    }

    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a list");
    }
}
