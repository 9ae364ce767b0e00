// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.CommandEncoder (the game is not available here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
    public final List<RenderPass> passes = new ArrayList<>();

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        slice.buffer().data.put((int) slice.offset(), data, data.position(), data.remaining());
    }

    /**
     * The label, clearColor and clearDepth are ignored, so no clear happens, unlike the game,
     * which clears a target when given a value.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView color, OptionalInt clearColor, GpuTextureView depth, OptionalDouble clearDepth) {
        var pass = new RenderPass(color, depth);
        passes.add(pass);
        return pass;
    }
}
