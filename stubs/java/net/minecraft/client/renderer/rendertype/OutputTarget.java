// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.rendertype.OutputTarget (the game is not available here).
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class OutputTarget {
    private final RenderTarget target;

    public OutputTarget(RenderTarget target) {
        this.target = target;
    }

    public RenderTarget getRenderTarget() {
        return target;
    }
}
