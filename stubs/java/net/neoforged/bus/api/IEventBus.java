// Stand-in for NeoForge's net.neoforged.bus.api.IEventBus (the loader is not available here).
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    <T extends Event> T post(T event);
}
