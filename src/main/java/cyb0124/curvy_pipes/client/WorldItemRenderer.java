/*
 * Draws one item stack in the world under a packed light value, using a matrix held in the shared
 * ClientHandler.TRANSFORMS buffer. drawItem binds the stack's sprite sheet, sets the light
 * coordinates and loads the transform. It then picks one of three paths: a 3D block model, a Forge
 * custom renderer, or flat icons drawn by draw2D once per render pass. draw2D turns one icon into
 * a thin slab and, for stacks with an effect, lays two scrolling glint layers over it before
 * putting the GL state it changed back.
 */
package cyb0124.curvy_pipes.client;

import cyb0124.curvy_pipes.common.CommonHandler;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemCloth;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

class WorldItemRenderer{
    /**
     * One RenderBlocks is reused for every draw; it is also handed to custom renderers as their
     * data argument.
     */
    private static final RenderBlocks RB = new RenderBlocks();
    private static final ResourceLocation GLINT = new ResourceLocation("textures/misc/enchanted_item_glint.png");

    static void drawItem(ItemStack stack, int light){
        Item item = stack.func_77973_b();
        int sprite = item.func_94901_k();
        Block block = item instanceof ItemBlock ? Block.func_149634_a(item) : null;
        int type = block == null ? 1 : block.func_149645_b();
        TextureManager tm = Minecraft.func_71410_x().field_71446_o;
        ResourceLocation loc = tm.func_130087_a(sprite);
        tm.func_110577_a(loc);
        TextureUtil.func_152777_a(false, false, 1);
        // Splits the packed light into its low and high 16 bits, so 0x00F000F0 gives 240 and 240,
        // and passes them as the two texture coordinates.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light & 65535, light >> 16);
        GL11.glPushMatrix();
        // Moving the shared buffer's position to 16 makes slice start at the matrix stored there;
        // glLoadMatrix then replaces the current matrix, which the push above saved for the pop at
        // the end.
        ClientHandler.TRANSFORMS.position(16);
        GL11.glLoadMatrix(ClientHandler.TRANSFORMS.slice());
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // Alpha blending is turned on only for blocks whose value here is above 0 and for
        // ItemCloth; it is turned off again after drawing.
        boolean blend = block != null && block.func_149701_w() > 0 || item instanceof ItemCloth;
        if(blend){
            GL11.glAlphaFunc(GL11.GL_GREATER, .1f);
            GL11.glEnable(GL11.GL_BLEND);
            OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
        }
        IItemRenderer custom = MinecraftForgeClient.getItemRenderer(stack, IItemRenderer.ItemRenderType.ENTITY);
        // A stack gets the 3D path if it is a block that passes the RenderBlocks type test and has
        // a custom renderer or uses sprite sheet 0. It also gets that path if its custom renderer
        // asks for the BLOCK_3D helper.
        boolean is3D = (block != null && (custom != null || sprite == 0) && RenderBlocks.func_147739_a(type)) ||
                (custom != null && custom.shouldUseRenderHelper(IItemRenderer.ItemRenderType.ENTITY, stack, IItemRenderer.ItemRendererHelper.BLOCK_3D));
        if(is3D){
            // Block types other than 1, 19, 12 and 2 are drawn at half scale.
            if(type != 1 && type != 19 && type != 12 && type != 2) GL11.glScalef(.5f, .5f, .5f);
            if(custom != null) custom.renderItem(IItemRenderer.ItemRenderType.ENTITY, stack, RB, null);
            else RB.func_147800_a(block, CommonHandler.itemMeta(stack), 1);
        }else if(custom != null) custom.renderItem(IItemRenderer.ItemRenderType.ENTITY, stack, RB, null);
        else if(item.func_77623_v()){
            int passes = item.getRenderPasses(CommonHandler.itemMeta(stack));
            // Each pass gets its own push and pop, because draw2D translates the matrix and the
            // offsets would otherwise pile up from pass to pass.
            for(int i = 0; i != passes; ++i){
                GL11.glPushMatrix();
                draw2D(tm, loc, stack, item, i);
                GL11.glPopMatrix();
            }
        }else draw2D(tm, loc, stack, item, 0);
        if(blend) GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
        // Rebinds the item's sheet because draw2D may have left the glint texture bound.
        tm.func_110577_a(loc);
        TextureUtil.func_147945_b();
    }

    private static void draw2D(TextureManager tm, ResourceLocation loc, ItemStack stack, Item item, int pass){
        IIcon icon = item.getIcon(stack, pass);
        // A null icon falls back to the sheet's missingno sprite, so the slab is still drawn.
        if(icon == null) icon = ((TextureMap)tm.func_110581_b(loc)).func_110572_b("missingno");
        float u0 = icon.func_94209_e(), u1 = icon.func_94212_f(), v0 = icon.func_94206_g(), v1 = icon.func_94210_h();
        int color = item.func_82790_a(stack, pass);
        // Unpacks the 0xRRGGBB tint; 0xFF8040 gives red 1, green about 0.502 and blue about 0.251,
        // with full alpha.
        GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1);
        GL11.glTranslatef(-.5f, -.5f, .0421875f);
        Tessellator tess = Tessellator.field_78398_a;
        ItemRenderer.func_78439_a(tess, u1, v0, u0, v1, icon.func_94211_a(), icon.func_94216_b(), .0625f);
        if(stack.hasEffect(pass)){
            // With an EQUAL depth test, the glint only lands on pixels that lie exactly on the
            // slab just drawn.
            GL11.glDepthFunc(GL11.GL_EQUAL);
            GL11.glDisable(GL11.GL_LIGHTING);
            tm.func_110577_a(GLINT);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
            GL11.glColor4f(.38f, .19f, .608f, 1);
            // The glint scrolls by moving the texture matrix, not the model, and the modelview
            // mode is restored afterwards.
            GL11.glMatrixMode(GL11.GL_TEXTURE);
            GL11.glPushMatrix();
            float scale = .125f;
            GL11.glScalef(scale, scale, scale);
            // x sweeps from 0 to 8 over each 3000-unit cycle of the clock value; at 1500 it is 4.
            float x = (float)(Minecraft.func_71386_F() % 3000) / 3000 * 8;
            GL11.glTranslatef(x, 0, 0);
            GL11.glRotatef(-50, 0, 0, 1);
            ItemRenderer.func_78439_a(tess, 0, 0, 1, 1, 255, 255, .0625f);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(scale, scale, scale);
            // The second layer uses a 4873-unit cycle and runs the other way, so the two layers
            // never line up for long.
            x = (float)(Minecraft.func_71386_F() % 4873) / 4873 * 8;
            GL11.glTranslatef(-x, 0, 0);
            GL11.glRotatef(10, 0, 0, 1);
            ItemRenderer.func_78439_a(tess, 0, 0, 1, 1, 255, 255, .0625f);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glDepthFunc(GL11.GL_LEQUAL);
        }
    }
}
