// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.Sheets (the game is not available here).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class Sheets {
    private static final RenderType CUTOUT_BLOCK_ITEM_SHEET = new RenderType();

    public static RenderType cutoutBlockItemSheet() {
        return CUTOUT_BLOCK_ITEM_SHEET;
    }
}
