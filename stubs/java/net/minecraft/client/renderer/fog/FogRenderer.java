// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.fog.FogRenderer (the game is not available here).
package net.minecraft.client.renderer.fog;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

public class FogRenderer {
    private final Map<FogMode, GpuBufferSlice> buffers = new EnumMap<>(FogMode.class);

    public GpuBufferSlice getBuffer(FogMode mode) {
        // A zero-filled buffer cached per mode; Minecraft writes the current fog settings into it.
        return buffers.computeIfAbsent(mode, m -> RenderSystem.getDevice().createBuffer(() -> "Fog " + m, GpuBuffer.USAGE_UNIFORM, ByteBuffer.allocate(48)).slice());
    }

    public enum FogMode {
        NONE,
        WORLD
    }
}
