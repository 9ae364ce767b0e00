package cyb0124.curvy_pipes.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import cyb0124.curvy_pipes.common.BuiltInPipeItem;
import cyb0124.curvy_pipes.common.CommonHandler;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EntityDiggingFX;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.TextureStitchEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;

import static org.lwjgl.opengl.GL11.*;

/**
 * Client-side hooks around the native renderer and tick. The native methods run in the image that
 * Mod.loadNatives loads.
 */
public class ClientHandler{
    public static native String[] builtInTextures();
    private static native void loadSprites(Function<String, TextureAtlasSprite> getSprite);
    static native void renderPipeItem(int item, short meta, int state, boolean entity);
    private static native void renderLevel(double x, double y, double z, float partialTick,
                                           int pass, boolean fancy, int width, int height, int scale, int item, short meta);
    public static native void renderGui();
    private static native void tick();
    public static ScaledResolution scale;
    public static boolean bypassGui;
    private static float playerReach(){return Minecraft.func_71410_x().field_71442_b.func_78757_d();}
    /**
     * coords holds x, y, z triples, so its length must be a multiple of 3. If it is empty, bestPos
     * stays null and playing the sound throws. Every point gets a particle, but only the point
     * nearest the player gets the sound.
     */
    private static void spawnPipeEffects(double[] coords, String sound, Consumer<Vec3> makeParticle){
        Minecraft mc = Minecraft.func_71410_x();
        EntityClientPlayerMP player = mc.field_71439_g;
        //noinspection ConstantConditions
        if(player == null || mc.field_71441_e == null) return;
        Vec3 bestPos = null;
        double bestDist = 0;
        for(int i = 0; i != coords.length;){
            Vec3 pos = Vec3.func_72443_a(coords[i++], coords[i++], coords[i++]);
            double dist = pos.func_72445_d(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            if(bestPos == null || dist < bestDist){
                bestPos = pos;
                bestDist = dist;
            }
            makeParticle.accept(pos);
        }
        //noinspection ConstantConditions
        mc.field_71441_e.func_72980_b(bestPos.field_72450_a, bestPos.field_72448_b, bestPos.field_72449_c, sound, 1, 1, false);
    }
    private static void spawnBreakEffects(double[] coords, float r, float g, float b, TextureAtlasSprite icon){
        spawnPipeEffects(coords, "dig.stone", pos -> {
            Minecraft mc = Minecraft.func_71410_x();
            //noinspection ConstantConditions
            EntityDiggingFX particle = new EntityDiggingFX(mc.field_71441_e, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c,
                    0, 0, 0, Blocks.field_150348_b, 0);
            // noinspection deprecation
            particle.func_110125_a(icon);
            particle.func_70538_b(r, g, b);
            mc.field_71452_i.func_78873_a(particle);
        });
    }
    private static void spawnBurnEffects(double[] coords){
        spawnPipeEffects(coords, "random.fizz", pos -> {
            //noinspection ConstantConditions
            Minecraft.func_71410_x().field_71441_e.func_72869_a("flame", pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, 0, 0.00005, 0);
        });
    }
    private static void swingHand(){Minecraft.func_71410_x().field_71439_g.func_71038_i();}
    /**
     * Projection matrix in floats 0-15, modelview in 16-31.
     */
    static final FloatBuffer TRANSFORMS = BufferUtils.createFloatBuffer(32);
    /**
     * Vertex layout: position as 3 floats at 0, UV as 2 floats at 12, color as 4 bytes at 20,
     * normal bytes at 24. With hasLight there are 2 shorts at 28 and the stride is 32; without it
     * the stride is 28. This leaves vb's position moved.
     */
    private static void drawImmediate(boolean hasLight, ByteBuffer vb, ByteBuffer ib){
        int size = hasLight ? 32 : 28;
        glVertexPointer(3, GL_FLOAT, size, vb);
        glEnableClientState(GL_VERTEX_ARRAY);
        vb.position(12);
        glTexCoordPointer(2, GL_FLOAT, size, vb);
        glEnableClientState(GL_TEXTURE_COORD_ARRAY);
        vb.position(20);
        glColorPointer(4, true, size, vb);
        glEnableClientState(GL_COLOR_ARRAY);
        vb.position(24);
        glNormalPointer(size, vb);
        glEnableClientState(GL_NORMAL_ARRAY);
        if(hasLight){
            // The short texcoord array is enabled under field_77476_b and disabled under it again
            // later; skipping either switch back to field_77478_a leaves the wrong unit active.
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77476_b);
            vb.position(28);
            glTexCoordPointer(2, GL_SHORT, size, vb);
            glEnableClientState(GL_TEXTURE_COORD_ARRAY);
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77478_a);
        }
        glDrawElements(GL_TRIANGLES, ib.asIntBuffer());
        if(hasLight){
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77476_b);
            glDisableClientState(GL_TEXTURE_COORD_ARRAY);
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77478_a);
        }
        glDisableClientState(GL_NORMAL_ARRAY);
        glDisableClientState(GL_COLOR_ARRAY);
        glDisableClientState(GL_TEXTURE_COORD_ARRAY);
        glDisableClientState(GL_VERTEX_ARRAY);
    }
    private static void drawCrumble(ByteBuffer vb, ByteBuffer ib){
        Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);
        // Negative polygon offset draws the overlay in front of the coplanar surface, so it does
        // not z-fight. Alpha test and the blend function stay set after return.
        OpenGlHelper.func_148821_a(774, 768, GL_ONE, GL_ZERO);
        glPolygonOffset(-3, -3);
        glEnable(GL_POLYGON_OFFSET_FILL);
        glAlphaFunc(GL_GREATER, 0.875f);
        glEnable(GL_ALPHA_TEST);
        drawImmediate(true, vb, ib);
        glPolygonOffset(0, 0);
        glDisable(GL_POLYGON_OFFSET_FILL);
    }
    private static void drawTranslucent(ByteBuffer vb, ByteBuffer ib, float partialTick){
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);
        // Blend stays enabled and alpha test stays disabled after return.
        glDisable(GL_ALPHA_TEST);
        glEnable(GL_BLEND);
        mc.field_71460_t.func_78463_b(partialTick);
        glShadeModel(GL_SMOOTH);
        drawImmediate(true, vb, ib);
    }
    /**
     * 12-byte stride: 2 float position at 0, 4-byte color at 8. Culling and texturing are
     * re-enabled at the end; blend is left on.
     */
    private static void drawGui(ByteBuffer vb, ByteBuffer ib){
        glDisable(GL_TEXTURE_2D);
        glShadeModel(GL_SMOOTH);
        glDisable(GL_CULL_FACE);
        glEnable(GL_BLEND);
        OpenGlHelper.func_148821_a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        glVertexPointer(2, GL_FLOAT, 12, vb);
        glEnableClientState(GL_VERTEX_ARRAY);
        vb.position(8);
        glColorPointer(4, true, 12, vb);
        glEnableClientState(GL_COLOR_ARRAY);
        glDrawElements(GL_TRIANGLES, ib.asIntBuffer());
        glDisableClientState(GL_COLOR_ARRAY);
        glDisableClientState(GL_VERTEX_ARRAY);
        glEnable(GL_CULL_FACE);
        glEnable(GL_TEXTURE_2D);
    }
    private static int queryLight(int x, int y, int z){
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        return world.func_147439_a(x, y, z).func_149677_c(world, x, y, z);
    }
    /**
     * data holds x, y, z, expected quadruples. Returns true at the first block whose value
     * differs; empty data gives false.
     */
    private static boolean queryLight(int[] data){
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        for(int i = 0; i != data.length;){
            int x = data[i++];
            int y = data[i++];
            int z = data[i++];
            if(world.func_147439_a(x, y, z).func_149677_c(world, x, y, z) != data[i++]) return true;
        }
        return false;
    }
    private static int countStacks(Item item, short meta){
        return CommonHandler.countStacks(CommonHandler.gatherStacks(Minecraft.func_71410_x().field_71439_g, item, meta));
    }
    private static int dim(){return Minecraft.func_71410_x().field_71441_e.field_73011_w.field_76574_g;}
    /**
     * The early return makes repeat calls do nothing.
     */
    private static void releaseMouse(){
        Minecraft mc = Minecraft.func_71410_x();
        if(!mc.field_71415_G) return;
        mc.field_71415_G = false;
        mc.field_71417_B.func_74373_b();
    }
    /**
     * x goes in the high 32 bits and y in the low 32 bits. The mask stops a negative y from
     * filling the high half: x=3, y=-1 gives 0x00000003FFFFFFFF.
     */
    private static long getMouse(){return (long)Mouse.getX() << 32 | Mouse.getY() & 0xFFFFFFFFL;}
    private static void playClickSound(){Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1));}
    private static double[] getBlockBoxes(int x, int y, int z){
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        return CommonHandler.getBlockBoxes(world, x, y, z, world.func_147439_a(x, y, z));
    }
    private static String translateKey(KeyBinding key){
        int code = key.func_151463_i();
        // Negative codes map to mouse keys with code + 100, e.g. -100 becomes
        // "curvy_pipes.mouse_0". Without a translation the code falls back to GameSettings.
        if(code < 0){
            String mouse = "curvy_pipes.mouse_" + (100 + code);
            if(StatCollector.func_94522_b(mouse)) return StatCollector.func_74838_a(mouse);
        }
        return GameSettings.func_74298_c(code);
    }
    @SuppressWarnings("unused")
    public static void renderLevel(int pass, float partialTick, double x, double y, double z){
        Minecraft mc = Minecraft.func_71410_x();
        ItemStack stack = mc.field_71439_g.func_70694_bm();
        int item = stack == null ? -1 : Item.func_150891_b(stack.func_77973_b());
        short meta = (short)(stack == null ? -1 : stack.func_77960_j());
        TRANSFORMS.position(0);
        glGetFloat(GL_PROJECTION_MATRIX, TRANSFORMS);
        TRANSFORMS.position(16);
        // slice() starts at index 16, so the modelview matrix lands after the projection matrix.
        glGetFloat(GL_MODELVIEW_MATRIX, TRANSFORMS.slice());
        RenderHelper.func_74519_b();
        mc.field_71460_t.func_78463_b(partialTick);
        glShadeModel(GL_SMOOTH);
        renderLevel(x, y, z, partialTick, pass, mc.field_71474_y.field_151444_V.func_151470_d(),
                mc.field_71443_c, mc.field_71440_d, scale.func_78325_e(), item, meta);
    }
    /**
     * pct chooses the sprite in proportion, clamped to the last one. With 10 sprites, 0.55 gives
     * index 5 and 1.0 gives 10, clamped to 9. A pct below -0.1 gives a negative index.
     */
    private static float[] getCrumbleSprite(IIcon[] sprites, float pct){
        IIcon icon = sprites[Math.min((int)(pct * sprites.length), sprites.length - 1)];
        return new float[]{icon.func_94209_e(), icon.func_94206_g(), icon.func_94212_f(), icon.func_94210_h()};
    }
    @SubscribeEvent
    public void renderGui(RenderGameOverlayEvent.Post evt){
        // Drawn once per overlay pass, only for ALL, and skipped while bypassGui is set.
        if(evt.type == RenderGameOverlayEvent.ElementType.ALL && !bypassGui) renderGui();
    }
    @SuppressWarnings("deprecation")
    public static void onRegister(){MinecraftForgeClient.registerItemRenderer(BuiltInPipeItem.INST, ItemRenderer.INST);}
    @SuppressWarnings("Convert2MethodRef")
    @SubscribeEvent
    public void onPreStitch(TextureStitchEvent.Pre evt){
        // Only this atlas gets the built-in textures. onPostStitch hands sprites to native code
        // only after stitching.
        if(evt.map == Minecraft.func_71410_x().func_147117_R())
            for(String name : builtInTextures()) evt.map.func_94245_a(name);
    }
    @SuppressWarnings("Convert2MethodRef")
    @SubscribeEvent
    public void onPostStitch(TextureStitchEvent.Post evt){
        if(evt.map == Minecraft.func_71410_x().func_147117_R()) loadSprites(evt.map::func_110572_b);
    }
    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent evt){if(evt.phase == TickEvent.Phase.START) tick();}
}
