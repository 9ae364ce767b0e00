/*
 * Registers a single payload type used in both directions, whose only content is a byte array.
 * Incoming bytes are passed to native handlers, and a non-null string returned from a handler is
 * logged as the failure reason. sendToServer and sendToPlayer wrap raw bytes in the same payload
 * for the outbound direction.
 */
package cyb0124.curvy_pipes.common;

import cyb0124.curvy_pipes.Mod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class NetHandler {

    private static native String handleC2S(ServerPlayer player, byte[] data);

    private static native String handleS2C(byte[] data);

    public static void onRegister(RegisterPayloadHandlersEvent evt) {
        // Registrar version "0".
        var reg = evt.registrar("0");
        reg.playBidirectional(TYPE, new StreamCodec<FriendlyByteBuf, Msg>() {
            @Override
            public Msg decode(FriendlyByteBuf buf) {
                // readByteArray reads the length prefix that writeByteArray writes, so the two
                // calls must stay paired.
                return new Msg(buf.readByteArray());
            }

            @Override
            public void encode(FriendlyByteBuf buf, Msg msg) {
                buf.writeByteArray(msg.data);
            }
        }, (Msg msg, IPayloadContext ctx) -> {
            // This is the client-to-server handler, where the context player is the sending
            // ServerPlayer.
            var player = (ServerPlayer) ctx.player();
            var error = handleC2S(player, msg.data);
            if (error != null)
                Mod.LOGGER.warn("Failed to handle packet from {}: {}", player.getPlainTextName(), error);
        }, (Msg msg, IPayloadContext ctx) -> {
            var error = handleS2C(msg.data);
            if (error != null)
                Mod.LOGGER.warn("Failed to handle packet from server: {}", error);
        });
    }

    private static void sendToServer(byte[] msg) {
        ClientPacketDistributor.sendToServer(new Msg(msg));
    }

    private static void sendToPlayer(ServerPlayer player, byte[] msg) {
        PacketDistributor.sendToPlayer(player, new Msg(msg));
    }

    /**
     * The record's byte array is the whole payload, and type() ties it to the single registered
     * TYPE.
     */
    private record Msg(byte[] data) implements CustomPacketPayload {
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    private static final CustomPacketPayload.Type<Msg> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("curvy_pipes", "0"));
}
