// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.function.*;

/**
 * An error here never holds a partial result, unlike DFU's, where map carries one along.
 */
public record DataResult<R>(R value, Supplier<String> message) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return message != null ? error(message) : success(f.apply(value)); }

    public R getOrThrow() {
        if (message != null)
            throw new IllegalStateException(message.get());
        return value;
    }
}
