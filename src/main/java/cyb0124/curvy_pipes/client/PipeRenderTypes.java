/*
 * Builds the render setups and pipelines used to draw pipes. The two world setups wrap the entity
 * cutout and translucent culling pipelines, and both sample the block atlas with nearest
 * filtering, clamp-to-edge addressing, lightmap and overlay. The GUI pipeline draws untextured
 * coloured triangles. custom produces numbered pipelines for fragment shaders that read their
 * parameters from uniform buffers.
 */
package cyb0124.curvy_pipes.client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public class PipeRenderTypes {
    /**
     * Solid or cut-out pipe geometry. It differs from TRANSLUCENT only in its base pipeline, and
     * both bind the atlas to the sampler named Sampler0.
     */
    public static final RenderSetup CUTOUT = RenderSetup.builder(RenderPipelines.ENTITY_CUTOUT_CULL)
            .withTexture("Sampler0", TextureAtlas.LOCATION_BLOCKS,
                    () -> RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST, true))
            .useLightmap().useOverlay().createRenderSetup();

    public static final RenderSetup TRANSLUCENT = RenderSetup.builder(RenderPipelines.ENTITY_TRANSLUCENT_CULL)
            .withTexture("Sampler0", TextureAtlas.LOCATION_BLOCKS,
                    () -> RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST, true))
            .useLightmap().useOverlay().createRenderSetup();

    /**
     * Derived from the GUI snippet with position-plus-colour vertices; culling is off, so
     * triangles draw whichever way they wind.
     */
    public static final RenderPipeline GUI = RenderPipeline
            .builder(RenderPipelines.GUI_SNIPPET).withLocation(Identifier.fromNamespaceAndPath("curvy_pipes", "pipeline/gui"))
            .withVertexFormat(DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLES).withCull(false).build();

    /**
     * All custom pipelines share vertex shader 0 and pick their fragment shader by index. For
     * example, index 3 with uniformCount 2 gives location pipeline/3, fragment shader 3 and
     * uniform buffers p and q; they blend with premultiplied alpha.
     */
    public static RenderPipeline custom(int index, int uniformCount) {
        var name = String.valueOf(index);
        var pipeline = RenderPipeline.builder()
                .withLocation(Identifier.fromNamespaceAndPath("curvy_pipes", "pipeline/" + name))
                .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT_PREMULTIPLIED_ALPHA))
                .withVertexShader(Identifier.fromNamespaceAndPath("curvy_pipes", "0"))
                .withFragmentShader(Identifier.fromNamespaceAndPath("curvy_pipes", name))
                .withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.TRIANGLES);
        // Uniform names count up from the letter p: i=0 gives p, i=1 gives q, i=2 gives r.
        for (var i = 0; i < uniformCount; i++)
            pipeline.withUniform(String.valueOf((char) ('p' + i)), UniformType.UNIFORM_BUFFER);
        return pipeline.build();
    }
}
