// Stand-in for NeoForge's net.neoforged.bus.api.BusBuilder (the loader is not available here).
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface BusBuilder {
    IEventBus build();

    static BusBuilder builder() {
        return () -> new IEventBus() {
            private final List<Consumer<Event>> listeners = new ArrayList<>();

            @Override
            public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
                listeners.add(event -> {
                    if (eventType.isInstance(event))
                        listener.accept(eventType.cast(event));
                });
            }

            // Ignores cancellation, unlike NeoForge, where listeners by default never see a
            // cancelled event.
            @Override
            public <T extends Event> T post(T event) {
                for (var listener : listeners)
                    listener.accept(event);
                return event;
            }
        };
    }
}
