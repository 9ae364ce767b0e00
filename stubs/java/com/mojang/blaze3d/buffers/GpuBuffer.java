// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.buffers.GpuBuffer (the game is not available here).
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_COPY_DST = 8, USAGE_VERTEX = 32, USAGE_INDEX = 64, USAGE_UNIFORM = 128;
    public final String label;
    public final ByteBuffer data;
    private final int usage;
    private boolean closed;

    public GpuBuffer(String label, int usage, ByteBuffer data) {
        this.label = label;
        this.usage = usage;
        this.data = data;
    }

    public int usage() {
        return usage;
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, data.capacity());
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closing only sets the flag that isClosed reads, and the contents stay in a heap ByteBuffer,
     * whereas the game's buffer lives in GPU memory that close releases.
     */
    @Override
    public void close() {
        closed = true;
    }
}
