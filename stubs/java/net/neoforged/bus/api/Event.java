// Stand-in for NeoForge's net.neoforged.bus.api.Event (the loader is not available here).
package net.neoforged.bus.api;

public abstract class Event {
    boolean canceled;
}
