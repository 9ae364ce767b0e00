// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.metadata.MetadataSectionType (the game is not available here).
package net.minecraft.server.packs.metadata;

public record MetadataSectionType<T>(String name) {
}
