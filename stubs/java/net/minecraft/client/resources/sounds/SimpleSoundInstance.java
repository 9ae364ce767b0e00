// Stand-in for Minecraft 1.21.11's net.minecraft.client.resources.sounds.SimpleSoundInstance (the game is not available here).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance {
    public final Identifier location;
    public final double x, y, z;

    /**
     * Keeps only location and position; source, volume and pitch are dropped, unlike Minecraft.
     */
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
        location = sound.location();
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch, 0, 0, 0);
    }
}
