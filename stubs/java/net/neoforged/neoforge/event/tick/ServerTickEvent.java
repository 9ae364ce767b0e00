// Stand-in for NeoForge's net.neoforged.neoforge.event.tick.ServerTickEvent (the loader is not available here).
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
    public static class Post extends ServerTickEvent {
    }
}
