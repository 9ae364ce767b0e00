// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.buffers.GpuBufferSlice (the game is not available here).
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
}
