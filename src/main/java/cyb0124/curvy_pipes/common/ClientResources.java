/*
 * An in-memory resource pack for the curvy_pipes namespace. CommonHandler.clientResources fills it
 * once into a map sorted by path. Lookups serve fresh streams over the stored bytes. It has no
 * root resources and no metadata sections.
 */
package cyb0124.curvy_pipes.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

class ClientResources implements PackResources {
    private static final NavigableMap<String, byte[]> ASSETS = new TreeMap<>();
    static { CommonHandler.clientResources(ASSETS); }

    @Override
    public IoSupplier<InputStream> getResource(PackType pType, Identifier pLocation) {
        // The lookup uses only the path, ignoring pack type and namespace; it returns null when
        // the path is absent.
        var data = ASSETS.get(pLocation.getPath());
        if (data == null) return null;
        // Each open creates a new stream over the same array, so reads never share a position.
        return () -> new ByteArrayInputStream(data);
    }

    @Override
    public void listResources(PackType pPackType, String pNamespace, String pPath, ResourceOutput pOutput) {
        if (!pNamespace.equals("curvy_pipes")) return;
        var prefix = pPath + "/";
        // Keys in the sorted map that share the prefix sit next to each other, so the scan starts
        // at the prefix and stops at the first key without it. For example, the path textures
        // lists textures/a.png and stops at a key beginning with z.
        for (var entry : ASSETS.tailMap(prefix, true).entrySet()) {
            var key = entry.getKey();
            if (!key.startsWith(prefix)) break;
            var data = entry.getValue();
            pOutput.accept(Identifier.fromNamespaceAndPath("curvy_pipes", key), () -> new ByteArrayInputStream(data));
        }
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... pElements) { return null; }

    @Override
    public Set<String> getNamespaces(PackType pType) { return Set.of("curvy_pipes"); }

    @Override
    public <T> T getMetadataSection(MetadataSectionType<T> pDeserializer) { return null; }

    @Override
    public PackLocationInfo location() { return new PackLocationInfo("curvy_pipes", Component.translatable("curvy_pipes.title"), PackSource.BUILT_IN, Optional.empty()); }

    @Override
    public String packId() { return "curvy_pipes"; }

    @Override
    public void close() {}
}
