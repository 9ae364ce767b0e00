// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Only decode exists here; DFU's MapCodec also encodes.
 */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) { return MapCodec.this.decode(ops, input).map(to); }
        };
    }
}
