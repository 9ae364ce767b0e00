// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.RenderSystem (the game is not available here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.client.renderer.DynamicUniforms;

import org.joml.Matrix4fStack;

public class RenderSystem {
    public static GpuTextureView outputColorTextureOverride, outputDepthTextureOverride;
    private static final GpuDevice device = new GpuDevice();
    private static final DynamicUniforms dynamicUniforms = new DynamicUniforms();
    private static final Matrix4fStack modelViewStack = new Matrix4fStack(16);
    private static final ScissorState scissorStateForRenderTypeDraws = new ScissorState();
    private static final SamplerCache samplerCache = new SamplerCache();
    private static GpuBufferSlice shaderFog;

    public static GpuDevice getDevice() {
        return device;
    }

    public static DynamicUniforms getDynamicUniforms() {
        return dynamicUniforms;
    }

    public static Matrix4fStack getModelViewMatrix() {
        return modelViewStack;
    }

    public static GpuBufferSlice getShaderFog() {
        return shaderFog;
    }

    public static void setShaderFog(GpuBufferSlice fog) {
        shaderFog = fog;
    }

    public static ScissorState getScissorStateForRenderTypeDraws() {
        return scissorStateForRenderTypeDraws;
    }

    /**
     * Only Fog is bound here, and only when set; the game's method also binds the Projection,
     * Globals and Lighting uniforms.
     */
    public static void bindDefaultUniforms(RenderPass pass) {
        if (shaderFog != null)
            pass.setUniform("Fog", shaderFog);
    }

    public static SamplerCache getSamplerCache() {
        return samplerCache;
    }
}
