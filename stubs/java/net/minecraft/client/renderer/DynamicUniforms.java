// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.DynamicUniforms (the game is not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class DynamicUniforms {
    public GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
        var data = ByteBuffer.allocateDirect(160).order(ByteOrder.nativeOrder());
        modelView.get(0, data);
        colorModulator.get(64, data);
        modelOffset.get(80, data);
        textureMatrix.get(96, data);
        // Allocates a fresh buffer on every call; Minecraft writes into shared storage reused
        // across frames.
        return RenderSystem.getDevice().createBuffer(() -> "Dynamic Transforms", GpuBuffer.USAGE_UNIFORM, data).slice();
    }
}
