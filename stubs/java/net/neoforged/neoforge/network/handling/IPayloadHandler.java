// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadHandler (the loader is not available here).
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
