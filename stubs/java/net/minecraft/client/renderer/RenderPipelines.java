// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.RenderPipelines (the game is not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public class RenderPipelines {
    public static final RenderPipeline.Snippet GUI_SNIPPET = RenderPipeline.builder()
            .withVertexShader(Identifier.withDefaultNamespace("core/gui")).withFragmentShader(Identifier.withDefaultNamespace("core/gui")).buildSnippet();
    /**
     * Sets only a location; Minecraft's pipelines also fix shaders, vertex format and blending.
     */
    public static final RenderPipeline ENTITY_CUTOUT_CULL = RenderPipeline.builder()
            .withLocation(Identifier.withDefaultNamespace("pipeline/entity_cutout_cull")).build();
    public static final RenderPipeline ENTITY_TRANSLUCENT_CULL = RenderPipeline.builder()
            .withLocation(Identifier.withDefaultNamespace("pipeline/entity_translucent_cull")).build();
}
