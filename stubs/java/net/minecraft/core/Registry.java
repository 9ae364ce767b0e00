// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<Identifier, Holder.Reference<T>> byLocation = new HashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) { this.key = key; this.defaultId = defaultId; }

    public Holder.Reference<T> createIntrusiveHolder(T value) { return byValue.computeIfAbsent(value, Holder.Reference::new); }
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { return register(registry, ResourceKey.create(registry.key, id), value); }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.byLocation.containsKey(key.identifier()))
            throw new IllegalStateException("Duplicate key " + key);
        var holder = registry.createIntrusiveHolder(value);
        holder.key = key;
        registry.byId.add(holder);
        registry.byLocation.put(key.identifier(), holder);
        return value;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byLocation.get(id)); }
    public T getValue(Identifier id) { return get(id).or(() -> get(defaultId)).map(Holder::value).orElse(null); }
    public int getId(T value) { return byId.indexOf(byValue.get(value)); }
    /**
     * Unregistered values give null even in registries with a default, unlike Minecraft's
     * defaulted registries, which return the default key.
     */
    public Identifier getKey(T value) { return getId(value) < 0 ? null : byId.get(getId(value)).key.identifier(); }
}
