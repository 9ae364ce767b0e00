// Stand-in for DataFixerUpper's MapLike.
package com.mojang.serialization;

public interface MapLike<T> {
    T get(String key);
}
