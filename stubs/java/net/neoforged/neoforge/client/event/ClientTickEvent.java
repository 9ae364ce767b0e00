// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ClientTickEvent (the loader is not available here).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Pre extends ClientTickEvent {
    }
}
