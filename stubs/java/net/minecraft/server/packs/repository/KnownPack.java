// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.repository.KnownPack (the game is not available here).
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
