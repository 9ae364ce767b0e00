// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};

    default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return new RegistryOps<>(ops); }
}
