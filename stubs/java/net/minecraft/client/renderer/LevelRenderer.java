// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.LevelRenderer (the game is not available here).
package net.minecraft.client.renderer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

public class LevelRenderer {
    /**
     * Only a map lookup; unset positions give 0.
     */
    public static int getLightColor(ClientLevel level, BlockPos pos) {
        return level.lightColors.getOrDefault(pos, 0);
    }
}
