// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
    final Map<String, Tag> tags = new HashMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag get(String key) { return tags.get(key); }
    public void putString(String key, String value) { put(key, new StringTag(value)); }
    /**
     * Stores an IntTag where Minecraft stores a ByteTag, so the written type id differs.
     */
    public void putBoolean(String key, boolean value) { put(key, new IntTag(value ? 1 : 0)); }
    public Optional<String> getString(String key) { return get(key) instanceof StringTag t ? Optional.of(t.value()) : Optional.empty(); }
    public Optional<Boolean> getBoolean(String key) { return get(key) instanceof IntTag t ? Optional.of(t.value() != 0) : Optional.empty(); }
    public byte getId() { return 10; }

    public CompoundTag copy() {
        var copy = new CompoundTag();
        tags.forEach((k, v) -> copy.put(k, v.copy()));
        return copy;
    }

    public boolean equals(Object o) { return o instanceof CompoundTag t && tags.equals(t.tags); }
    public int hashCode() { return tags.hashCode(); }
}
