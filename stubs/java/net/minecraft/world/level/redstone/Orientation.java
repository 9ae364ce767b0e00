// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.redstone.Orientation (the game is not available here).
package net.minecraft.world.level.redstone;

public class Orientation {
}
