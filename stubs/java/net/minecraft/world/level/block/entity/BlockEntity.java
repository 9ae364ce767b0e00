// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.block.entity.BlockEntity (the game is not available here).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
