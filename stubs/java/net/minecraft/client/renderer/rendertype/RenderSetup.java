// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.rendertype.RenderSetup (the game is not available here).
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class RenderSetup {
    public final RenderPipeline pipeline;
    public boolean useLightmap, useOverlay;
    private final Map<String, TextureAndSampler> textures = new LinkedHashMap<>();

    private RenderSetup(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static RenderSetup builder(RenderPipeline pipeline) {
        return new RenderSetup(pipeline);
    }

    public RenderSetup withTexture(String name, Identifier location, Supplier<GpuSampler> sampler) {
        textures.put(name, new TextureAndSampler(new GpuTextureView(location), sampler.get()));
        return this;
    }

    public RenderSetup useLightmap() {
        useLightmap = true;
        return this;
    }

    public RenderSetup useOverlay() {
        useOverlay = true;
        return this;
    }

    /**
     * Builder and result are one object here, so later calls still change it.
     */
    public RenderSetup createRenderSetup() {
        return this;
    }

    public Map<String, TextureAndSampler> getTextures() {
        return textures;
    }

    public record TextureAndSampler(GpuTextureView textureView, GpuSampler sampler) {
    }
}
