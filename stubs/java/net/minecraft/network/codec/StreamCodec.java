// Stand-in for Minecraft 1.21.11's net.minecraft.network.codec.StreamCodec (the game is not available here).
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);
}
