// Stand-in for Minecraft's DataComponentPatch.
package net.minecraft.core.component;

import com.mojang.serialization.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Holds only set components; Minecraft's patch also records removals, written under keys with a
 * leading "!".
 */
public record DataComponentPatch(Map<DataComponentType<?>, Object> map) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, DataComponentPatch patch) {
            var out = new HashMap<T, T>();
            patch.map.forEach((k, v) -> out.put(ops.createString(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(k).toString()), ((Codec<Object>) k.codec()).encodeStart(ops, v).getOrThrow()));
            return DataResult.success(ops.createMap(out));
        }

        public <T> DataResult<DataComponentPatch> parse(DynamicOps<T> ops, T input) {
            var map = new HashMap<DataComponentType<?>, Object>();
            ops.getMapEntries(input).getOrThrow().accept((k, v) -> {
                var type = lookup(BuiltInRegistries.DATA_COMPONENT_TYPE, ops, k).value();
                map.put(type, type.codec().parse(ops, v).getOrThrow());
            });
            return DataResult.success(new DataComponentPatch(map));
        }
    };

    public DataComponentPatch {
        map = Map.copyOf(map);
    }

    static <T, U> Holder<T> lookup(Registry<T> registry, DynamicOps<U> ops, U id) {
        return registry.get(Identifier.parse(ops.getStringValue(id).getOrThrow())).orElseThrow();
    }

    public interface StackFactory<T, S> {
        S create(Holder<T> type, int amount, DataComponentPatch patch);
    }

    /**
     * Not in Minecraft; builds the id, amount and components map codec that stacks use here.
     */
    public static <T, S> Codec<S> stackCodec(Registry<T> registry, String amountKey, Function<S, Holder<T>> type, ToIntFunction<S> amount, Function<S, DataComponentPatch> patch, StackFactory<T, S> factory) {
        return new Codec<>() {
            public <U> DataResult<U> encodeStart(DynamicOps<U> ops, S stack) {
                var n = amount.applyAsInt(stack);
                return n <= 0 ? DataResult.error(() -> "Empty stack") : CODEC.encodeStart(ops, patch.apply(stack)).map(c -> ops.createMap(Map.of(ops.createString("id"),
                        ops.createString(type.apply(stack).getKey().identifier().toString()), ops.createString(amountKey), ops.createInt(n), ops.createString("components"), c)));
            }

            public <U> DataResult<S> parse(DynamicOps<U> ops, U input) {
                try {
                    var map = ops.getMap(input).getOrThrow();
                    var c = map.get("components");
                    // The amount key is required here, since parsing a missing value fails;
                    // Minecraft's item codec defaults a missing count to 1.
                    var stack = factory.create(lookup(registry, ops, map.get("id")), Codec.INT.parse(ops, map.get(amountKey)).getOrThrow(), c == null ? EMPTY : CODEC.parse(ops, c).getOrThrow());
                    return amount.applyAsInt(stack) <= 0 ? DataResult.error(() -> "Empty stack") : DataResult.success(stack);
                } catch (RuntimeException e) {
                    return DataResult.error(e::toString);
                }
            }
        };
    }
}
