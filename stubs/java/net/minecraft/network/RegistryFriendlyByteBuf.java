// Stand-in for Minecraft 1.21.11's net.minecraft.network.RegistryFriendlyByteBuf (the game is not available here).
package net.minecraft.network;

/**
 * Carries no registry access, unlike the game's buffer, which holds one.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {
    }

    public RegistryFriendlyByteBuf(byte[] data) {
        super(data);
    }
}
