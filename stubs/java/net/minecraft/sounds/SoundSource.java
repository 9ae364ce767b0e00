// Stand-in for Minecraft 1.21.11's net.minecraft.sounds.SoundSource (the game is not available here).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS
}
