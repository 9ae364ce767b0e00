// Stand-in for Minecraft 1.21.11's net.minecraft.world.entity.player.Abilities (the game is not available here).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
