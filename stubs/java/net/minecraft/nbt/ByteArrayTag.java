// Stand-in for Minecraft's ByteArrayTag.
package net.minecraft.nbt;

/**
 * Record equality compares array identity, unlike Minecraft's comparison of contents.
 */
public record ByteArrayTag(byte[] data) implements Tag {
    public byte getId() { return 7; }
    public Tag copy() { return new ByteArrayTag(data.clone()); }
}
