// Stand-in for NeoForge's net.neoforged.fml.loading.FMLPaths (the loader is not available here).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only the config directory is defined here, unlike FML.
     */
    CONFIGDIR;

    private Path path;

    public Path get() {
        return path;
    }

    public static void loadAbsolutePaths(Path gameDir) {
        CONFIGDIR.path = gameDir.resolve("config");
        try {
            Files.createDirectories(CONFIGDIR.path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
