// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.resources.MultiPackResourceManager (the game is not available here).
package net.minecraft.server.packs.resources;

import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackSource;

// Managers built from the mod's own resources: the jar or classes folder holding META-INF/neoforge.mods.toml.
public class MultiPackResourceManager {
    public final Map<String, FallbackResourceManager> namespacedManagers = new HashMap<>();

    /**
     * Takes only the pack type, unlike the game's constructor, which is also given the list of
     * packs to stack per namespace.
     */
    public MultiPackResourceManager(PackType type) {
        var pack = new PathPackResources(new PackLocationInfo("mod_resources", Component.translatable("mod_resources"), PackSource.BUILT_IN, Optional.empty()), modRoot());
        for (var namespace : pack.getNamespaces(type)) {
            var manager = new FallbackResourceManager(type, namespace);
            manager.push(pack);
            namespacedManagers.put(namespace, manager);
        }
    }

    private static Path modRoot() {
        try {
            var uri = MultiPackResourceManager.class.getResource("/META-INF/neoforge.mods.toml").toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            return Path.of(uri).getParent().getParent();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
