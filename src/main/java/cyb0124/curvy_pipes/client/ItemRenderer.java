/*
 * Renders pipe items as custom geometry through the special model renderer system. extractArgument
 * maps a stack to a numeric item id, and submit queues geometry that hands that id, the lighting
 * values and the configured model number to ClientHandler.renderPipeItem. Unbaked is decoded from
 * a "model" integer and baked into a renderer; onRegister ties its codec to the "curvy_pipes:pipe"
 * type.
 */
package cyb0124.curvy_pipes.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import cyb0124.curvy_pipes.compat.AEIconItem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public class ItemRenderer implements SpecialModelRenderer<Integer> {
    public static final Identifier TYPE = Identifier.fromNamespaceAndPath("curvy_pipes", "pipe");
    /**
     * Model number from the unbaked config, passed unchanged to renderPipeItem.
     */
    private final int model;

    private ItemRenderer(int model) {
        this.model = model;
    }

    // region Property
    // region Client
    @Override
    public Integer extractArgument(ItemStack stack) {
        var item = stack.getItem();
        // An AEIconItem stack draws whichever item its custom data names under "pipe".
        if (item instanceof AEIconItem) {
            var root = stack.get(DataComponents.CUSTOM_DATA);
            // Each failed lookup step returns null, and submit then draws nothing.
            if (root == null)
                return null;
            var name = root.copyTag().getString("pipe").orElse(null);
            if (name == null)
                return null;
            var id = Identifier.tryParse(name);
            if (id == null)
                return null;
            // An unknown id resolves to air, which is rejected below.
            item = BuiltInRegistries.ITEM.getValue(id);
            if (item == Items.AIR)
                return null;
        }
        // The registry's numeric id is the argument handed to submit.
        return Item.getId(item);
    }

    @Override
    public void submit(Integer id, PoseStack ps, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil,
        int outline) {
        if (id == null)
            return;
        collector.submitCustomGeometry(ps, Sheets.cutoutBlockItemSheet(), (pose, buffer) -> {
            // The pose matrix fills TRANSFORMS from index 0 and the normal matrix from index 16,
            // right after the pose matrix's 16 entries, so ClientHandler reads both from one
            // array.
            pose.pose().get(0, ClientHandler.TRANSFORMS);
            pose.normal().get(16, ClientHandler.TRANSFORMS);
            ClientHandler.renderPipeItem(id, light, overlay, model);
        });
    }

    @Override
    public void getExtents(Consumer<Vector3fc> pOutputTarget) {
        // Reports a unit cube from (0,0,0) to (1,1,1) as the model bounds.
        pOutputTarget.accept(new Vector3f(0, 0, 0));
        pOutputTarget.accept(new Vector3f(1, 1, 1));
    }
    // endregion
    // endregion

    // region Registration
    public record Unbaked(
        int model) implements SpecialModelRenderer.Unbaked<Integer> {
        /**
         * For example, {"model": 2} decodes to Unbaked(2).
         */
        public static final MapCodec<Unbaked> CODEC = Codec.INT.fieldOf("model").xmap(Unbaked::new, Unbaked::model);

        @Override
        public SpecialModelRenderer<Integer> bake(BakingContext pContext) {
            return new ItemRenderer(model);
        }

        @Override
        public MapCodec<Unbaked> type() {
            return CODEC;
        }
    }

    public static void onRegister(RegisterSpecialModelRendererEvent evt) {
        evt.register(TYPE, Unbaked.CODEC);
    }
    // endregion
}
