// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import com.mojang.serialization.*;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    public static final Codec<CustomData> CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CustomData data) {
            // Fails for any ops whose maps are not NBT tags, while the game's codec also converts
            // to other formats such as JSON.
            return ops.createMap(Map.of()) instanceof CompoundTag ? DataResult.success((T) data.copyTag()) : DataResult.error(() -> "Custom data needs NBT");
        }

        public <T> DataResult<CustomData> parse(DynamicOps<T> ops, T input) {
            return input instanceof CompoundTag t ? DataResult.success(of(t)) : DataResult.error(() -> "Not a compound");
        }
    };

    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    public CompoundTag copyTag() { return tag.copy(); }
}
