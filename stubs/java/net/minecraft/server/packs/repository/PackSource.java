// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.repository.PackSource (the game is not available here).
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource BUILT_IN = new PackSource() {
    };
}
