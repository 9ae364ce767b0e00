// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.LevelAccessor (the game is not available here).
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
    boolean isClientSide();
}
