// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.GameRenderer (the game is not available here).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.fog.FogRenderer;

public class GameRenderer {
    public final FogRenderer fogRenderer = new FogRenderer();
}
