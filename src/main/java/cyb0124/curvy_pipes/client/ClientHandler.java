/*
 * Bridges the client game and native code: native methods receive a sprite lookup, render
 * parameters and tick calls, while the Java side turns NeoForge client events into those calls and
 * offers small static helpers that read game state or spawn effects. The level render handler
 * gathers the camera position, both matrices, window size and the held item before calling native
 * renderLevel. The block atlas lookup is handed to loadSprites once that atlas is stitched.
 * TRANSFORMS is one shared static buffer that every renderLevel call refills. Several helpers take
 * or return packed arrays or longs in fixed layouts.
 */
package cyb0124.curvy_pipes.client;

import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.common.CommonHandler;

import java.nio.FloatBuffer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.irisshaders.iris.vertices.ImmediateState;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent;

import org.lwjgl.BufferUtils;

public class ClientHandler{
    private static native void loadSprites(Function<String, TextureAtlasSprite> getSprite);
    static native void renderPipeItem(int id, int light, int overlay, int model);
    private static native void renderLevel(double x, double y, double z, float partialTick,
                                           int pass, boolean fancy, int width, int height, int scale, int item);
    public static native void renderGui(GuiGraphics gui);
    private static native void tick();
    public static boolean bypassGui;
    /**
     * Narrows the player's block interaction range to float; a player must exist.
     */
    private static float playerReach(){return (float)Minecraft.getInstance().player.blockInteractionRange();}
    /**
     * coords is a flat list of x, y, z triples, so its length must be a multiple of three. A
     * particle spawns at every point, but the sound plays once, at the point nearest the player by
     * squared distance; the strict test lets the first point win ties.
     */
    private static void spawnPipeEffects(double[] coords, String sound, Consumer<Vec3> makeParticle){
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        //noinspection ConstantConditions
        if(player == null || mc.level == null) return;
        Vec3 bestPos = null;
        double bestDist = 0;
        for(int i = 0; i != coords.length;){
            Vec3 pos = new Vec3(coords[i++], coords[i++], coords[i++]);
            double dist = pos.distanceToSqr(player.getX(), player.getY(), player.getZ());
            if(bestPos == null || dist < bestDist){
                bestPos = pos;
                bestDist = dist;
            }
            makeParticle.accept(pos);
        }
        //noinspection ConstantConditions
        mc.level.playLocalSound(bestPos.x, bestPos.y, bestPos.z, SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(sound)), SoundSource.BLOCKS, 1, 1, false);
    }
    private static void spawnBreakEffects(double[] coords, float r, float g, float b, TextureAtlasSprite icon){
        spawnPipeEffects(coords, "block.stone.break", pos -> {
            Minecraft mc = Minecraft.getInstance();
            //noinspection ConstantConditions
            TerrainParticle particle = new TerrainParticle(mc.level, pos.x, pos.y, pos.z,
                    0, 0, 0, Blocks.STONE.defaultBlockState()){{setSprite(icon);}};
            particle.setColor(r, g, b);
            mc.particleEngine.add(particle);
        });
    }
    private static void spawnBurnEffects(double[] coords){
        spawnPipeEffects(coords, "block.fire.extinguish", pos -> {
            //noinspection ConstantConditions
            Minecraft.getInstance().level.addParticle(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 0, 0.00005, 0);
        });
    }
    private static void swingHand(){Minecraft.getInstance().player.swing(InteractionHand.MAIN_HAND);}
    /**
     * Sixteen floats of projection matrix at indices 0 to 15, then sixteen of model-view at 16 to
     * 31; each renderLevel call overwrites it.
     */
    static final FloatBuffer TRANSFORMS = BufferUtils.createFloatBuffer(32);
    /**
     * Returns whether Iris's extended vertex format was on, and turns it off. Without Iris
     * loaded it returns false and touches no Iris class.
     */
    static boolean disableIrisFormat(){
        if(!ModList.get().isLoaded("iris")) return false;
        var wasExtended = ImmediateState.renderWithExtendedVertexFormat;
        ImmediateState.renderWithExtendedVertexFormat = false;
        return wasExtended;
    }
    private static int queryLight(int x, int y, int z){
        ClientLevel world = Minecraft.getInstance().level;
        return LevelRenderer.getLightColor(world, new BlockPos(x, y, z));
    }
    /**
     * data holds records of four ints: x, y, z and a light value to compare. It returns true at
     * the first position whose current light differs, and false if all match or the array is
     * empty.
     */
    private static boolean queryLight(int[] data){
        ClientLevel world = Minecraft.getInstance().level;
        for(int i = 0; i != data.length;){
            int x = data[i++];
            int y = data[i++];
            int z = data[i++];
            if(LevelRenderer.getLightColor(world, new BlockPos(x, y, z)) != data[i++]) return true;
        }
        return false;
    }
    private static int countStacks(Item item){
        return CommonHandler.countStacks(CommonHandler.gatherStacks(Minecraft.getInstance().player, item));
    }
    /**
     * Returns the client level's dimension id in string form.
     */
    private static String dim(){return Minecraft.getInstance().level.dimension().identifier().toString();}
    private static void releaseMouse(){
        Minecraft mc = Minecraft.getInstance();
        // Does nothing if the cursor is already free.
        if(!mc.mouseHandler.isMouseGrabbed()) return;
        mc.mouseHandler.releaseMouse();
    }
    private static long getMouse(){
        var mouse = Minecraft.getInstance().mouseHandler;
        // Packs the truncated x into the high 32 bits and y into the low 32, masking y so a
        // negative value cannot fill the high half; x=100.7, y=50.2 gives (100 << 32) | 50 =
        // 429496729650.
        return (long)mouse.xpos() << 32 | (int)mouse.ypos() & 0xFFFFFFFFL;
    }
    private static void playClickSound(){Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("ui.button.click")), 1));}
    private static double[] getBlockBoxes(int x, int y, int z){
        ClientLevel world = Minecraft.getInstance().level;
        BlockPos pos = new BlockPos(x, y, z);
        // The outline boxes come from CommonHandler for whatever block state the client level
        // holds at that position.
        return CommonHandler.getOutlineBoxes(pos, world.getBlockState(pos), world);
    }
    private static String translateKey(KeyMapping key){
        return key.getTranslatedKeyMessage().getString();
    }
    public static void renderLevel(RenderLevelStageEvent evt){
        Minecraft mc = Minecraft.getInstance();
        ItemStack stack = mc.player.getMainHandItem();
        // -1 marks an empty main hand; otherwise this is the registry id of the held item.
        int item = stack.isEmpty() ? -1 : Item.getId(stack.getItem());
        TRANSFORMS.position(0);
        // JOML writes at the buffer's current position, hence the reset to 0 first.
        evt.getProjectionMatrix().get(TRANSFORMS);
        TRANSFORMS.position(16);
        // slice starts a view at index 16, so the model-view matrix lands after the projection.
        evt.getModelViewMatrix().get(TRANSFORMS.slice());
        Vec3 cam = evt.getCamera().getPosition();
        // Pass 0 for the opaque stage, 1 for the translucent stage.
        int pass = evt instanceof RenderLevelStageEvent.AfterTranslucentBlocks ? 1 : 0;
        renderLevel(cam.x, cam.y, cam.z, evt.getPartialTick().getGameTimeDeltaPartialTick(false), pass, Minecraft.useFancyGraphics(),
                mc.getWindow().getWidth(), mc.getWindow().getHeight(), mc.getWindow().getGuiScale(), item);
    }
    private static float[] getCrumbleSprite(TextureAtlasSprite[] sprites, float pct){
        // Picks a sprite by progress and clamps, so a pct of 1 or more still maps to the last
        // sprite; with 10 sprites, 0.55 picks index 5 and 1.0 picks 9 instead of 10.
        TextureAtlasSprite icon = sprites[Math.min((int)(pct * sprites.length), sprites.length - 1)];
        return new float[]{icon.getU0(), icon.getV0(), icon.getU1(), icon.getV1()};
    }
    public static void renderGui(RenderGuiEvent.Post evt){
        // Drawn once per frame, after the vanilla overlay, and skipped while bypassGui is set.
        if(!bypassGui) renderGui(evt.getGuiGraphics());
    }
    /**
     * Opens a BaseScreen for every menu of BaseMenu.TYPE.
     */
    public static void onRegisterScreens(RegisterMenuScreensEvent evt){evt.register(BaseMenu.TYPE, BaseScreen::new);}
    public static void onPostStitch(TextureAtlasStitchedEvent evt){
        // Only the block atlas holds the sprites, so only it is handed to native code, after
        // stitching.
        if(evt.getAtlas().location().equals(TextureAtlas.LOCATION_BLOCKS)) loadSprites(name -> evt.getAtlas().getSprite(Identifier.parse(name)));
    }
    /**
     * Calls native tick at the start of every client tick.
     */
    public static void onTick(ClientTickEvent.Pre evt){tick();}
}
