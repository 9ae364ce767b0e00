// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.resources.IoSupplier (the game is not available here).
package net.minecraft.server.packs.resources;

import java.io.IOException;

public interface IoSupplier<T> {
    T get() throws IOException;
}
