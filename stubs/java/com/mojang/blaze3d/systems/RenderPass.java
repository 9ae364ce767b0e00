// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.RenderPass (the game is not available here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderPass implements AutoCloseable {
    public final GpuTextureView color, depth;
    public final Map<String, GpuBufferSlice> uniforms = new HashMap<>();
    public final Map<String, GpuTextureView> textures = new HashMap<>();
    public final Map<String, GpuSampler> samplers = new HashMap<>();
    public final List<int[]> draws = new ArrayList<>();
    public RenderPipeline pipeline;
    public int[] scissor;
    public GpuBuffer vertexBuffer, indexBuffer;
    public VertexFormat.IndexType indexType;
    public boolean closed;

    RenderPass(GpuTextureView color, GpuTextureView depth) {
        this.color = color;
        this.depth = depth;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void enableScissor(int x, int y, int width, int height) {
        scissor = new int[]{x, y, width, height};
    }

    public void disableScissor() {
        scissor = null;
    }

    public void setUniform(String name, GpuBufferSlice value) {
        uniforms.put(name, value);
    }

    /**
     * The slot is ignored and one vertex buffer is kept, where the game keeps one per slot.
     */
    public void setVertexBuffer(int slot, GpuBuffer buffer) {
        vertexBuffer = buffer;
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
        indexBuffer = buffer;
        indexType = type;
    }

    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) {
        textures.put(name, view);
        samplers.put(name, sampler);
    }

    /**
     * A draw is only recorded as baseVertex, firstIndex, indexCount and instanceCount; nothing is
     * drawn.
     */
    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        draws.add(new int[]{baseVertex, firstIndex, indexCount, instanceCount});
    }

    @Override
    public void close() {
        closed = true;
    }
}
