// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.SubmitNodeCollector (the game is not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<RenderType> renderTypes = new ArrayList<>();

    public void submitCustomGeometry(PoseStack ps, RenderType type, CustomGeometryRenderer renderer) {
        renderTypes.add(type);
        // Calls the renderer at once; Minecraft queues the submission for a later draw.
        renderer.render(ps.last(), new VertexConsumer() {});
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }
}
