// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer value) { return DataResult.success(ops.createInt(value)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    };
    Codec<ByteBuffer> BYTE_BUFFER = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ByteBuffer value) { return DataResult.success(ops.createByteList(value)); }
        public <T> DataResult<ByteBuffer> parse(DynamicOps<T> ops, T input) { return ops.getByteBuffer(input); }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) { return Codec.this.encodeStart(ops, from.apply(value)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return Codec.this.parse(ops, input).map(to); }
        };
    }

    /**
     * The MapCodec made here can only decode, while the library's field codec also encodes the
     * value under name.
     */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                var value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name) : parse(ops, value);
            }
        };
    }
}
