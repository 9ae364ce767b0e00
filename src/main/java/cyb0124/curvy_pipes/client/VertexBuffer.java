/*
 * Holds a GPU vertex buffer and a buffer of 32-bit indices, and issues indexed draws from them.
 * Immediate instances are created copy-destination so write can later overwrite their contents in
 * place; the others keep what they were created with. One draw opens its own render pass on a
 * setup's output target, binding transforms, textures and fog. The other records into a pass the
 * caller owns, setting optional p and q uniform slices. count is the number of indices drawn,
 * recomputed at construction and on each write.
 */
package cyb0124.curvy_pipes.client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.systems.ScissorState;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.irisshaders.iris.vertices.ImmediateState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.rendertype.OutputTarget;
import net.minecraft.client.renderer.rendertype.RenderSetup;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

final class VertexBuffer {
    /**
     * The no-fog buffer, fetched on the first transform draw and then shared by all instances.
     */
    private static GpuBufferSlice noFog;
    private static native FogRenderer fogRenderer(GameRenderer inst);
    private final GpuBuffer vb, ib;
    /**
     * Byte sizes taken from the input limits at construction; the buffers never resize, and
     * recycle reports these sizes.
     */
    private final int vCap, iCap;
    /**
     * Indices are 4-byte ints, so count is the index bytes divided by 4; for example, 24 bytes
     * gives 6 indices.
     */
    private int count;

    private native void recycle(int vCap, int iCap);
    void recycle() { recycle(vCap, iCap); }
    private void close() { vb.close(); ib.close(); }

    // Entry
    private VertexBuffer(ByteBuffer vertices, ByteBuffer indices, boolean immediate) {
        // limit is used rather than capacity, so only the bytes up to the limit are counted.
        vCap = vertices.limit();
        iCap = indices.limit();
        count = iCap / 4;
        var dev = RenderSystem.getDevice();
        if (immediate) {
            // USAGE_COPY_DST is what lets write upload into these buffers with writeToBuffer.
            vb = dev.createBuffer(() -> "Curvy Pipes Immediate Vertices", GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_COPY_DST, vertices);
            ib = dev.createBuffer(() -> "Curvy Pipes Immediate Indices", GpuBuffer.USAGE_INDEX | GpuBuffer.USAGE_COPY_DST, indices);
        } else {
            vb = dev.createBuffer(() -> "Curvy Pipes VBO", GpuBuffer.USAGE_VERTEX, vertices);
            ib = dev.createBuffer(() -> "Curvy Pipes IBO", GpuBuffer.USAGE_INDEX, indices);
        }
    }

    // Entry
    private void write(ByteBuffer vertices, ByteBuffer indices) {
        // Uploads from offset 0 through a fresh command encoder. count follows the new index
        // length, so shorter data draws fewer indices and any old bytes after them go unused.
        var enc = RenderSystem.getDevice().createCommandEncoder();
        enc.writeToBuffer(vb.slice(), vertices);
        enc.writeToBuffer(ib.slice(), indices);
        count = indices.limit() / 4;
    }

    // Entry
    private void draw(RenderSetup setup, RenderPipeline pipeline, OutputTarget pTarget, boolean useTransforms) {
        // Returns whether Iris's extended vertex format was on; it is switched back on after the
        // pass.
        var wasExtended = ClientHandler.disableIrisFormat();
        // With transforms, the model-view matrix is read from ClientHandler.TRANSFORMS starting at
        // position 16; otherwise the current model-view is used. The colour is white, the offset
        // zero and the texture matrix identity.
        var transforms = RenderSystem.getDynamicUniforms().writeTransform(
                useTransforms ? new Matrix4f().set(16, ClientHandler.TRANSFORMS) : RenderSystem.getModelViewMatrix(),
                new Vector4f(1, 1, 1, 1), new Vector3f(), new Matrix4f());
        var target = pTarget.getRenderTarget();
        // Override colour and depth views take precedence over the target's own views.
        var color = RenderSystem.outputColorTextureOverride == null
                ? target.getColorTextureView() : RenderSystem.outputColorTextureOverride;
        // Depth is null when the target has no depth attachment.
        var depth = !target.useDepth ? null : RenderSystem.outputDepthTextureOverride == null
                ? target.getDepthTextureView() : RenderSystem.outputDepthTextureOverride;
        var textures = setup.getTextures();
        GpuBufferSlice oldFog = null;
        // Transform draws run without fog; the previous fog buffer is saved so it can be restored
        // once the pass closes.
        if (useTransforms) {
            oldFog = RenderSystem.getShaderFog();
            if (noFog == null)
                noFog = fogRenderer(Minecraft.getInstance().gameRenderer).getBuffer(FogRenderer.FogMode.NONE);
            RenderSystem.setShaderFog(noFog);
        }
        try (var pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                () -> "Curvy Pipes Immediate Draw", color, OptionalInt.empty(), depth, OptionalDouble.empty())) {
            pass.setPipeline(pipeline);
            // Honours the scissor that the render system applies to render-type draws.
            var scissor = RenderSystem.getScissorStateForRenderTypeDraws();
            if (scissor.enabled())
                pass.enableScissor(scissor.x(), scissor.y(), scissor.width(), scissor.height());
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transforms);
            pass.setVertexBuffer(0, vb);
            // Binds every texture the setup declares under its sampler name, such as Sampler0 from
            // PipeRenderTypes.
            for (var entry : textures.entrySet()) {
                var texture = entry.getValue();
                pass.bindTexture(entry.getKey(), texture.textureView(), texture.sampler());
            }
            pass.setIndexBuffer(ib, VertexFormat.IndexType.INT);
            // Draws count indices from index 0 with base vertex 0, as a single instance.
            pass.drawIndexed(0, 0, count, 1);
        }
        if (useTransforms) RenderSystem.setShaderFog(oldFog);
        if (wasExtended) ImmediateState.renderWithExtendedVertexFormat = true;
    }

    // Entry
    void draw(RenderPass pass, RenderPipeline pipeline, GpuBufferSlice pSlice, GpuBufferSlice qSlice) {
        pass.setPipeline(pipeline);
        pass.disableScissor();
        if (pSlice != null) pass.setUniform("p", pSlice);
        if (qSlice != null) pass.setUniform("q", qSlice);
        pass.setVertexBuffer(0, vb);
        pass.setIndexBuffer(ib, VertexFormat.IndexType.INT);
        pass.drawIndexed(0, 0, count, 1);
    }
}
