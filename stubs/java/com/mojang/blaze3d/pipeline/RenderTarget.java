// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.pipeline.RenderTarget (the game is not available here).
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderTarget {
    public final boolean useDepth;
    private final GpuTextureView colorTextureView = new GpuTextureView("color");
    private final GpuTextureView depthTextureView;

    public RenderTarget(boolean useDepth) {
        this.useDepth = useDepth;
        // Both views exist from construction with no size; the game's target has none until its
        // textures are created.
        depthTextureView = useDepth ? new GpuTextureView("depth") : null;
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return depthTextureView;
    }
}
