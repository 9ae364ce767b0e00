// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.rendertype.RenderType (the game is not available here).
package net.minecraft.client.renderer.rendertype;

public class RenderType {
}
