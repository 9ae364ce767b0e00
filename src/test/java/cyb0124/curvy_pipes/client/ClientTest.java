/*
 * Drives the client-side handlers through game events and through ClientHandler members called by
 * name, as the image does. Each test checks the entries recorded in StandInCore.calls or the side
 * effects on game objects. world() clears the log and installs a new client level and player
 * before each test, so call indices and inventories start empty. Matrices handed to native
 * rendering are read back from TRANSFORMS, with the first matrix at float offset 0 and the second
 * at 16. Tests that change global render or Iris state set it back before returning.
 */
package cyb0124.curvy_pipes.client;

import static com.mojang.blaze3d.buffers.GpuBuffer.*;
import static com.mojang.blaze3d.systems.RenderSystem.*;
import static cyb0124.StandInCore.calls;
import static cyb0124.curvy_pipes.Game.*;
import static cyb0124.curvy_pipes.client.ClientHandler.*;
import static cyb0124.curvy_pipes.client.PipeRenderTypes.*;
import static net.irisshaders.iris.vertices.ImmediateState.renderWithExtendedVertexFormat;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.textures.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.serialization.*;
import cyb0124.*;
import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.compat.AEIconItem;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Function;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.fog.FogRenderer.FogMode;
import net.minecraft.client.renderer.rendertype.OutputTarget;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.*;
import org.joml.*;
import org.junit.jupiter.api.*;

class ClientTest {
    static { start(); }

    final Minecraft mc = Minecraft.getInstance();
    /**
     * The first registered item, which ModTest shows is the creative tab's icon.
     */
    final Item pipe = StandInCore.items.get(0);

    @BeforeEach
    void world() {
        calls.clear();
        mc.level = new ClientLevel(Level.OVERWORLD);
        mc.player = new LocalPlayer(mc.level);
    }

    /**
     * Calls a static ClientHandler member by name, as the image does.
     */
    static Object image(String name, Object... args) throws Throwable {
        return call(ClientHandler.class, name, args);
    }

    @Test
    void tickGuiAndSprites() {
        var gui = new GuiGraphics();
        BUS.post(new ClientTickEvent.Pre());
        BUS.post(new RenderGuiEvent.Post(gui));
        // While bypassGui is set, the GUI event must not be forwarded, so the two posts yield one
        // renderGui entry.
        bypassGui = true;
        BUS.post(new RenderGuiEvent.Post(gui));
        bypassGui = false;
        assertEquals(List.of(List.of("tick"), List.of("renderGui", gui)), calls);
        calls.clear();
        var sprite = new TextureAtlasSprite(0, 1, 0, 1);
        var blocks = new TextureAtlas(TextureAtlas.LOCATION_BLOCKS);
        blocks.texturesByName.put(Identifier.parse("a:b"), sprite);
        // An atlas other than the block atlas adds nothing, so calls.get(0) comes from the block
        // atlas; its function maps a sprite name to the sprite.
        MOD_BUS.post(new TextureAtlasStitchedEvent(new TextureAtlas(Identifier.parse("c"))));
        MOD_BUS.post(new TextureAtlasStitchedEvent(blocks));
        assertSame(sprite, ((Function<String, ?>) calls.get(0).get(1)).apply("a:b"));
    }

    @Test
    void levelRendering() {
        var inv = mc.player.getInventory();
        inv.setItem(0, new ItemStack(pipe));
        mc.getWindow().setGuiScale(2);
        var proj = new Matrix4f().scaling(2);
        var mv = new Matrix4f().translation(4, 5, 6);
        var cam = new Camera(new Vec3(1, 2, 3));
        BUS.post(new RenderLevelStageEvent.AfterTranslucentBlocks(cam, b -> .25f, mv, proj));
        // The camera position is 1, 2, 3 and the partial tick .25 comes from the lambda. The
        // window is 854 by 480 at GUI scale 2, and the last field is the id of the item in slot 0.
        assertEquals(List.of("renderLevel", 1.0, 2.0, 3.0, .25f, 1, true, 854, 480, 2, Item.getId(pipe)), calls.get(0));
        // The projection matrix is copied to TRANSFORMS at offset 0 and the model-view matrix at
        // 16.
        assertEquals(List.of(proj, mv), List.of(new Matrix4f().set(0, TRANSFORMS), new Matrix4f().set(16, TRANSFORMS)));
        inv.setItem(0, ItemStack.EMPTY);
        BUS.post(new RenderLevelStageEvent.AfterOpaqueBlocks(cam, b -> 0, mv, proj));
        // With slot 0 empty, fields 5 and 10 change from 1 and the pipe id to 0 and -1.
        assertEquals(List.of(0, -1), List.of(calls.get(1).get(5), calls.get(1).get(10)));
    }

    @Test
    void effectsAndClickSound() throws Throwable {
        var particles = mc.particleEngine.particles;
        var sounds = mc.getSoundManager().played;
        particles.clear();
        sounds.clear();
        var icon = new TextureAtlasSprite(0, 1, 0, 1);
        // Together, the two effect calls leave five particles. The second is a terrain particle at
        // x 1.0 tinted .5, .25, 1 with the given sprite, and the fifth is a flame.
        image("spawnBreakEffects", new double[]{5, 0, 0, 1, 2, 0, 9, 0, 0}, .5f, .25f, 1f, icon);
        image("spawnBurnEffects", new double[]{3, 0, 0, 0, 0, 1});
        image("playClickSound");
        var p = (TerrainParticle) particles.get(1);
        assertEquals(List.of(5, 1.0, .5f, .25f, 1f, icon, ParticleTypes.FLAME), List.of(particles.size(), p.x, p.rCol, p.gCol, p.bCol, p.sprite, particles.get(4).options));
        // Each sound is reduced to its path plus the sum of its y and z fields, in the order
        // played.
        assertEquals("[block.stone.break 2.0, block.fire.extinguish 1.0, ui.button.click 0.0]", sounds.stream().map(s -> s.location.getPath() + " " + (s.y + s.z)).toList().toString());
    }

    @Test
    void playerLevelAndKeyQueries() throws Throwable {
        var inv = mc.player.getInventory();
        inv.setItem(0, new ItemStack(pipe, 3));
        inv.setItem(Inventory.SLOT_OFFHAND, new ItemStack(pipe, 5));
        image("swingHand");
        // countStacks adds the main-hand 3 and the off-hand 5 to get 8, and swingHand swings the
        // main hand.
        assertEquals(List.of(8, 4.5f, "minecraft:overworld", "MAIN_HAND", "key.jump"),
                List.of(image("countStacks", pipe), image("playerReach"), image("dim"), mc.player.swingingArm.name(), image("translateKey", new KeyMapping("key.jump"))));
        mc.level.setBlock(new BlockPos(10, 64, -3), Blocks.STONE.defaultBlockState(), 0);
        // Stone's full-cube shape is returned offset to its position, as min x, y, z then max x,
        // y, z.
        assertArrayEquals(new double[]{10, 64, -3, 11, 65, -2}, (double[]) image("getBlockBoxes", 10, 64, -3));
        mc.level.lightColors.put(new BlockPos(1, 2, 3), 9);
        // The array form reads x, y, z, value quadruples. Only the second array pairs 1, 2, 3 with
        // a value (7) other than the stored 9, and only it yields true; an empty array yields
        // false.
        assertEquals(List.of(9, false, true, false), List.of(image("queryLight", 1, 2, 3), image("queryLight", new int[]{1, 2, 3, 9, 4, 5, 6, 0}),
                image("queryLight", new int[]{4, 5, 6, 0, 1, 2, 3, 7}), image("queryLight", new int[0])));
    }

    @Test
    void mouseCrumbleAndIris() throws Throwable {
        var mouse = mc.mouseHandler;
        mouse.grabMouse();
        image("releaseMouse");
        assertFalse(mouse.isMouseGrabbed());
        mouse.xpos = 3;
        mouse.ypos = -1;
        // The first release ungrabs the mouse; the second runs with the cursor at 3, -1.
        image("releaseMouse");
        // The expected value holds 3 in the high 32 bits and -1 (all ones) in the low 32 bits.
        assertEquals(0x3FFFFFFFFL, image("getMouse"));
        var sprites = new TextureAtlasSprite[10];
        for (var i = 0; i < 10; i++)
            sprites[i] = new TextureAtlasSprite(i, i + 1, i + 2, i + 3);
        // 0.55 of 10 sprites picks sprite 5, and its four constructor values come back in the
        // order first, third, second, fourth.
        assertArrayEquals(new float[]{5, 7, 6, 8}, (float[]) image("getCrumbleSprite", sprites, .55f));
        // A progress of 1.0 would index 10, so the result is held to the last sprite, 9.
        assertArrayEquals(new float[]{9, 11, 10, 12}, (float[]) image("getCrumbleSprite", sprites, 1f));
        renderWithExtendedVertexFormat = true;
        // Returns true and clears the flag when it was set; on the next call, with the flag
        // already clear, it returns false.
        assertTrue(disableIrisFormat());
        assertFalse(renderWithExtendedVertexFormat || disableIrisFormat());
    }

    @Test
    void pipeItem() throws Throwable {
        var codecs = new HashMap<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>>();
        MOD_BUS.post(new RegisterSpecialModelRendererEvent(codecs));
        // The codec reads "model" from the JSON map, and that 2 reappears as the last field of the
        // renderPipeItem call.
        var renderer = (SpecialModelRenderer<Integer>) codecs.get(Identifier.parse("curvy_pipes:pipe")).decode(JsonOps.INSTANCE, Map.of("model", new JsonPrimitive(2))::get)
                .getOrThrow().bake(new SpecialModelRenderer.BakingContext());
        var id = renderer.extractArgument(new ItemStack(pipe));
        var ps = new PoseStack();
        var pose = ps.last();
        pose.pose().translation(1, 2, 3);
        pose.normal().scaling(2, 3, 4);
        var out = new SubmitNodeCollector();
        // A null argument submits nothing: one render type and one recorded call result from the
        // two submits.
        renderer.submit(null, ps, out, 7, 8, false, 0);
        renderer.submit(id, ps, out, 7, 8, false, 0);
        assertEquals(List.of(Sheets.cutoutBlockItemSheet()), out.renderTypes);
        assertEquals(List.of(List.of("renderPipeItem", Item.getId(pipe), 7, 8, 2)), calls);
        // The pose and normal matrices are copied into TRANSFORMS at offsets 0 and 16.
        assertEquals(List.of(pose.pose(), pose.normal()), List.of(new Matrix4f().set(0, TRANSFORMS), new Matrix3f().set(16, TRANSFORMS)));
        var extents = new ArrayList<Vector3fc>();
        renderer.getExtents(extents::add);
        assertEquals(List.of(new Vector3f(), new Vector3f(1, 1, 1)), extents);
        // Built by name because the test cannot call AEIconItem's constructor directly.
        var icon = (Item) call(AEIconItem.class, "new", ResourceKey.create(Registries.ITEM, Identifier.parse("a:icon")));
        var ids = new ArrayList<Integer>();
        // Only a "pipe" tag naming a registered pipe under curvy_pipes yields an id. A missing
        // tag, an unregistered id, an unparsable "Bad Id" and a stack with no custom data all
        // yield null.
        for (var name : new String[]{null, "curvy_pipes:" + StandInCore.pipes.get(0), "a:none", "Bad Id"}) {
            var stack = new ItemStack(icon);
            var tag = new CompoundTag();
            if (name != null)
                tag.putString("pipe", name);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            ids.add(renderer.extractArgument(stack));
        }
        ids.add(renderer.extractArgument(new ItemStack(icon)));
        assertEquals(Arrays.asList(null, Item.getId(pipe), null, null, null), ids);
    }

    @Test
    void setupsAndPipelines() {
        for (var s : List.of(CUTOUT, TRANSLUCENT)) {
            var tex = s.getTextures().get("Sampler0");
            // Both setups sample the block atlas through a nearest, clamp-to-edge sampler and use
            // both lightmap and overlay.
            assertEquals(List.of(TextureAtlas.LOCATION_BLOCKS, getSamplerCache().getClampToEdge(FilterMode.NEAREST, true), true, true),
                    List.of(tex.textureView().texture(), tex.sampler(), s.useLightmap, s.useOverlay));
        }
        assertEquals(List.of(RenderPipelines.ENTITY_CUTOUT_CULL, RenderPipelines.ENTITY_TRANSLUCENT_CULL), List.of(CUTOUT.pipeline, TRANSLUCENT.pipeline));
        assertEquals(List.of("curvy_pipes:pipeline/gui", DefaultVertexFormat.POSITION_COLOR, false), List.of(GUI.location.toString(), GUI.vertexFormat, GUI.cull));
        // With arguments 3 and 2, the pipeline is named pipeline/3, its fragment shader is
        // curvy_pipes:3, and it declares uniforms p and q.
        var c = custom(3, 2);
        assertEquals("[curvy_pipes:pipeline/3, curvy_pipes:0, curvy_pipes:3, p, q]",
                List.of(c.location, c.vertexShader, c.fragmentShader, c.uniforms.get(0).name(), c.uniforms.get(1).name()).toString());
    }

    /**
     * The buffer created fromEnd-th from last; 1 is the newest.
     */
    GpuBuffer buffer(int fromEnd) {
        var buffers = getDevice().buffers;
        return buffers.get(buffers.size() - fromEnd);
    }

    Object vertexBuffer(boolean immediate) throws Throwable {
        // Six vertex bytes and a 12-byte index buffer; immediate decides whether the buffers can
        // be written later.
        return call(VertexBuffer.class, "new", ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6}), ByteBuffer.allocate(12), immediate);
    }

    @Test
    void buffersWriteAndPassDraw() throws Throwable {
        vertexBuffer(false);
        var vb = vertexBuffer(true);
        var vbo = buffer(2);
        var ibo = buffer(1);
        // The non-immediate buffers lack USAGE_COPY_DST, and the immediate ones add it so that
        // write() can update them in place.
        assertEquals(List.of(USAGE_VERTEX, USAGE_INDEX, USAGE_VERTEX | USAGE_COPY_DST, USAGE_INDEX | USAGE_COPY_DST), List.of(buffer(4).usage(), buffer(3).usage(), vbo.usage(), ibo.usage()));
        call(vb, "write", ByteBuffer.wrap(new byte[]{9, 8}), ByteBuffer.allocate(8));
        // The two new bytes overwrite the start, and bytes 3 to 6 remain.
        assertEquals(ByteBuffer.wrap(new byte[]{9, 8, 3, 4, 5, 6}), vbo.data);
        var pass = getDevice().createCommandEncoder().createRenderPass(() -> "", null, OptionalInt.empty(), null, OptionalDouble.empty());
        pass.enableScissor(1, 2, 3, 4);
        var p = ibo.slice();
        call(vb, "draw", pass, GUI, p, null);
        // The draw binds both buffers, sets uniform p from its third argument and leaves the pass
        // with no scissor, despite the earlier enableScissor.
        assertEquals(Arrays.asList(vbo, ibo, Map.of("p", p), null, "[0, 0, 2, 1]"),
                Arrays.asList(pass.vertexBuffer, pass.indexBuffer, pass.uniforms, pass.scissor, Arrays.toString(pass.draws.get(0))));
        call(vb, "draw", pass, GUI, null, p);
        // Uniforms accumulate on the pass: p stays from the first draw, and the fourth argument
        // binds q.
        assertEquals(Map.of("p", p, "q", p), pass.uniforms);
        call(vb, "recycle");
        // recycle forwards the buffer with its vertex and index sizes, 6 and 12.
        assertEquals(List.of(List.of("recycle", vb, 6, 12)), calls);
    }

    /**
     * Draws with the CUTOUT setup and the GUI pipeline, takes the newest pass and checks that its
     * DynamicTransforms matrix comes from TRANSFORMS offset 16 or from RenderSystem's model-view
     * matrix.
     */
    RenderPass draw(Object vb, RenderTarget target, boolean useTransforms) throws Throwable {
        call(vb, "draw", CUTOUT, GUI, new OutputTarget(target), useTransforms);
        var passes = getDevice().createCommandEncoder().passes;
        var pass = passes.get(passes.size() - 1);
        var f = new float[16];
        pass.uniforms.get("DynamicTransforms").buffer().data.asFloatBuffer().get(f);
        assertEquals(useTransforms ? new Matrix4f().set(16, TRANSFORMS) : getModelViewMatrix(), new Matrix4f().set(f));
        return pass;
    }

    @Test
    void immediateDraw() throws Throwable {
        var vb = vertexBuffer(true);
        var fog = buffer(1).slice();
        setShaderFog(fog);
        var scissor = getScissorStateForRenderTypeDraws();
        scissor.enable(1, 2, 3, 4);
        renderWithExtendedVertexFormat = true;
        // Places the model-view matrix that useTransforms=true should pick up.
        new Matrix4f().translation(7, 8, 9).get(16, TRANSFORMS);
        var target = new RenderTarget(true);
        var pass = draw(vb, target, true);
        // With the Iris flag set, the pass gets the no-fog buffer while the shader fog stays
        // unchanged. The scissor is copied from the render-type scissor state, and the flag is
        // still set afterwards.
        assertEquals(List.of(target.getColorTextureView(), target.getDepthTextureView(), mc.gameRenderer.fogRenderer.getBuffer(FogMode.NONE), fog, CUTOUT.getTextures().get("Sampler0").sampler(), "[1, 2, 3, 4]", "[0, 0, 3, 1]", true),
                List.of(pass.color, pass.depth, pass.uniforms.get("Fog"), getShaderFog(), pass.samplers.get("Sampler0"), Arrays.toString(pass.scissor),
                        Arrays.toString(pass.draws.get(0)), renderWithExtendedVertexFormat));
        scissor.disable();
        renderWithExtendedVertexFormat = false;
        var color = outputColorTextureOverride = new GpuTextureView("c");
        var depth = outputDepthTextureOverride = new GpuTextureView("d");
        getModelViewMatrix().translation(1, 2, 3);
        pass = draw(vb, target, false);
        // The override views take precedence over the target's own, and with the Iris flag clear
        // the pass uses the current shader fog.
        assertEquals(Arrays.asList(color, depth, fog, null), Arrays.asList(pass.color, pass.depth, pass.uniforms.get("Fog"), pass.scissor));
        // A target built with false has no depth view, so the pass has none.
        assertNull(draw(vb, new RenderTarget(false), false).depth);
        assertFalse(renderWithExtendedVertexFormat);
        outputColorTextureOverride = outputDepthTextureOverride = null;
        ModList.mods.remove("iris");
        renderWithExtendedVertexFormat = true;
        var seen = new ArrayList<Boolean>();
        // Without iris in the mod list the flag is left alone: it is still true while the color
        // view is fetched and after the single draw.
        var draws = draw(vb, new RenderTarget(false) {
            @Override
            public GpuTextureView getColorTextureView() {
                seen.add(renderWithExtendedVertexFormat);
                return super.getColorTextureView();
            }
        }, false).draws.size();
        ModList.mods.add("iris");
        assertEquals(List.of(1, List.of(true), true), List.of(draws, seen, renderWithExtendedVertexFormat));
        // Global flags are reset so later tests do not inherit them.
        renderWithExtendedVertexFormat = false;
    }

    @Test
    void menuScreen() {
        var screens = new HashMap<MenuType<?>, ScreenConstructor<?, ?>>();
        MOD_BUS.post(new RegisterMenuScreensEvent(screens));
        var inv = new Inventory();
        // A one-byte buffer is enough data for the menu type's factory here.
        var menu = (StandInMenu) BaseMenu.TYPE.create(3, inv, new RegistryFriendlyByteBuf(new byte[1]));
        var screen = ((ScreenConstructor<BaseMenu, BaseScreen<?>>) screens.get(BaseMenu.TYPE)).create(menu, inv, null);
        screen.draggingEmiGhost = true;
        screen.render(new GuiGraphics(), 5, 6, 0);
        assertFalse(screen.draggingEmiGhost);
        // Coordinates are truncated to int, so 10.7 and 20.2 become 10 and 20.
        screen.mouseClicked(new MouseButtonEvent(10.7, 20.2, 1), false);
        screen.mouseReleased(new MouseButtonEvent(1, 2, 0));
        screen.keyPressed(new KeyEvent(65, 0, 0));
        screen.charTyped(new CharacterEvent('a', 0));
        // The hooks run in the order preRender, renderBg, renderFg, postRender; a key press
        // carries character 0 and a typed character carries key code 0.
        assertEquals("[[preRender], [renderBg, 5, 6], [renderFg], [postRender, 5, 6], [onMouse, 10, 20, 1, true], [onMouse, 1, 2, 0, false], [onKey, \0, 65], [onKey, a, 0]]",
                menu.hooks.toString());
    }
}
