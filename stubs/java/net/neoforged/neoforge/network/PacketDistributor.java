// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor (the loader is not available here).
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private static ServerPlayer connected;

    public static void connect(ServerPlayer player) {
        connected = player;
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Encodes, decodes and handles the payload at once in-process; NeoForge sends it over the
        // network.
        PayloadRegistrar.PAYLOADS.get(payload.type().id()).send(payload, false, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.PAYLOADS.get(payload.type().id()).send(payload, true, connected);
    }
}
