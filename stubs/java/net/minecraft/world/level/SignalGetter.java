// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.SignalGetter (the game is not available here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public interface SignalGetter extends BlockGetter {
    int getSignal(BlockPos pos, Direction dir);
}
