// Stand-in for Minecraft 1.21.11's net.minecraft.network.protocol.common.custom.CustomPacketPayload (the game is not available here).
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
