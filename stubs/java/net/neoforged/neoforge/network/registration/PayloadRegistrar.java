// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar (the loader is not available here).
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<Identifier, Payload<?>> PAYLOADS = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> serverHandler, IPayloadHandler<T> clientHandler) {
        // Overwrites a duplicate id; NeoForge rejects registering a payload id twice.
        PAYLOADS.put(type.id(), new Payload<>(type.id(), version, codec, serverHandler, clientHandler));
        return this;
    }

    public record Payload<T extends CustomPacketPayload>(Identifier id, String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> serverHandler, IPayloadHandler<T> clientHandler) {
        @SuppressWarnings("unchecked")
        public void send(CustomPacketPayload payload, boolean toServer, Player player) {
            var out = new RegistryFriendlyByteBuf();
            codec.encode(out, (T) payload);
            var received = codec.decode(new RegistryFriendlyByteBuf(out.toByteArray()));
            (toServer ? serverHandler : clientHandler).handle(received, () -> player);
        }
    }
}
