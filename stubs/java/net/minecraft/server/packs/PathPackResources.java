// Stand-in for Minecraft 1.21.11's net.minecraft.server.packs.PathPackResources (the game is not available here).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) {
        this.location = location;
        this.root = root;
    }

    private static IoSupplier<InputStream> open(Path file) {
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        return open(root.resolve(String.join("/", elements)));
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, Identifier location) {
        // Resolves the path as given, without the game's check that rejects '.', '..' and empty
        // segments.
        return open(root.resolve(type.getDirectory()).resolve(location.getNamespace()).resolve(location.getPath()));
    }

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        var base = root.resolve(type.getDirectory()).resolve(namespace);
        var dir = base.resolve(path);
        if (!Files.isDirectory(dir))
            return;
        try (var files = Files.walk(dir)) {
            // Ids take the relative path as the platform prints it, while the game joins path
            // segments with '/'.
            files.filter(Files::isRegularFile).forEach(file -> output.accept(Identifier.fromNamespaceAndPath(namespace, base.relativize(file).toString()), open(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        var dir = root.resolve(type.getDirectory());
        if (!Files.isDirectory(dir))
            return Set.of();
        try (var dirs = Files.list(dir)) {
            return dirs.filter(Files::isDirectory).map(d -> d.getFileName().toString()).collect(Collectors.toSet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> T getMetadataSection(MetadataSectionType<T> type) {
        // Always null in this stub, while the game reads the section from the pack's pack.mcmeta.
        return null;
    }

    @Override
    public PackLocationInfo location() {
        return location;
    }

    @Override
    public void close() {
    }
}
