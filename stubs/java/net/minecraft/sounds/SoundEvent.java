// Stand-in for Minecraft 1.21.11's net.minecraft.sounds.SoundEvent (the game is not available here).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }
}
