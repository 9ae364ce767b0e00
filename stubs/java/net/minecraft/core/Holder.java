// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();
    ResourceKey<T> getKey();

    class Reference<T> implements Holder<T> {
        private final T value;
        ResourceKey<T> key;

        Reference(T value) { this.value = value; }
        public T value() { return value; }
        public ResourceKey<T> getKey() { return key; }
    }
}
