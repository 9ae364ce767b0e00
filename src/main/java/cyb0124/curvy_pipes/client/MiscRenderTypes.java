/*
 * Builds three shared render types once, when the class is loaded, and exposes them as constants.
 * Extending RenderType gives access to its protected create method and state shards; the private
 * constructor means no instance is made.
 */
package cyb0124.curvy_pipes.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.neoforged.neoforge.client.NeoForgeRenderTypes;

public class MiscRenderTypes extends RenderType {
    public static final RenderType CUSTOM;
    public static final RenderType GUI_NO_CULL, ENTITY_CUTOUT_MIPPED;
    static {
        // Colored triangles with culling off, so faces draw whichever way they wind.
        GUI_NO_CULL = create("gui_no_cull", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLES, 256, false, false, CompositeState.builder()
                .setShaderState(RENDERTYPE_GUI_SHADER)
                .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                .setCullState(NO_CULL)
                .createCompositeState(false));
        ENTITY_CUTOUT_MIPPED = NeoForgeRenderTypes.getEntityCutoutMipped(TextureAtlas.LOCATION_BLOCKS);
        // Draws textured triangles over everything: the depth test is off and only color is
        // written, never depth.
        CUSTOM = create("custom", DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.TRIANGLES, 256, false, false, CompositeState.builder()
                .setCullState(NO_CULL)
                .setDepthTestState(NO_DEPTH_TEST)
                .setWriteMaskState(COLOR_WRITE)
                .setTransparencyState(new TransparencyStateShard("custom", () -> {
                    RenderSystem.enableBlend();
                    // The source color is added unscaled, so it must be premultiplied; a source
                    // alpha of 0.25 keeps 75% of the destination.
                    RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                }, () -> {
                    RenderSystem.disableBlend();
                    // Restores default blending so later render types are unaffected.
                    RenderSystem.defaultBlendFunc();
            })).createCompositeState(false));
    }

    private MiscRenderTypes() {
        // The nulls and zero only satisfy the superclass signature.
        super(null, null, null, 0, false, false, null, null);
    }
}
