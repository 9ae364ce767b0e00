// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.GpuDevice (the game is not available here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class GpuDevice {
    public final List<GpuBuffer> buffers = new ArrayList<>();
    private final CommandEncoder encoder = new CommandEncoder();

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        // The buffer is a native-order heap copy of data's remaining bytes, kept in buffers; the
        // game uploads to GPU memory instead.
        var copy = ByteBuffer.allocate(data.remaining()).order(ByteOrder.nativeOrder()).put(data.duplicate()).flip();
        var buffer = new GpuBuffer(label.get(), usage, copy);
        buffers.add(buffer);
        return buffer;
    }

    public CommandEncoder createCommandEncoder() {
        return encoder;
    }
}
