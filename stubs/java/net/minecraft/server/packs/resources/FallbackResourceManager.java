// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.resources.FallbackResourceManager (the game is not available here).
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class FallbackResourceManager {
    private final List<PackResources> fallbacks = new ArrayList<>();
    private final PackType type;
    private final String namespace;

    public FallbackResourceManager(PackType type, String namespace) {
        this.type = type;
        this.namespace = namespace;
    }

    public void push(PackResources pack) {
        fallbacks.add(pack);
    }

    public Optional<Resource> getResource(Identifier location) {
        for (var i = fallbacks.size() - 1; i >= 0; i--) {
            var pack = fallbacks.get(i);
            var supplier = pack.getResource(type, location);
            if (supplier != null)
                return Optional.of(new Resource(pack, supplier));
        }
        return Optional.empty();
    }

    // Later packs replace what earlier ones list under the same id.
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        var result = new HashMap<Identifier, Resource>();
        for (var pack : fallbacks)
            pack.listResources(type, namespace, path, (id, supplier) -> {
                // Files ending in .mcmeta are listed like any other resource here, while the game
                // treats them as metadata of the matching resource.
                if (filter.test(id))
                    result.put(id, new Resource(pack, supplier));
            });
        return result;
    }
}
