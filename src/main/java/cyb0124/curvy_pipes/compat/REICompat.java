/*
 * Adds REI support to BaseScreen in three parts: it reports the stack under the mouse, accepts
 * dragged stacks over ghost areas, and lets slot contents be dragged out. All three read from the
 * screen's ClientMenu (materialAt and ghostAreas), as in the JEI plugin. Fluids are converted
 * between NeoForge and Architectury FluidStack, keeping the fluid and its component patch but
 * always setting the amount to 1.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;

import dev.architectury.event.CompoundEventResult;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.drag.DraggableStack;
import me.shedaniel.rei.api.client.gui.drag.DraggableStackProvider;
import me.shedaniel.rei.api.client.gui.drag.DraggableStackVisitor;
import me.shedaniel.rei.api.client.gui.drag.DraggedAcceptorResult;
import me.shedaniel.rei.api.client.gui.drag.DraggingContext;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import me.shedaniel.rei.forge.REIPluginClient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

@REIPluginClient
public class REICompat implements REIClientPlugin{
    @SuppressWarnings("UnstableApiUsage")
    @Override public void registerScreens(ScreenRegistry reg){
        // Returns pass for other screens or empty spots; otherwise returns interruptTrue with an
        // item entry, or a fluid entry when data[0] is not an ItemStack.
        reg.registerFocusedStack((screen, mpos) -> {
            if(screen instanceof BaseScreen base){
                var data = ((ClientMenu)base.getMenu()).materialAt(base, mpos.x, mpos.y);
                if(data == null) return CompoundEventResult.pass();
                if(data[0] instanceof ItemStack stack) return CompoundEventResult.interruptTrue(EntryStack.of(VanillaEntryTypes.ITEM, stack));
                var fgStack = (FluidStack)data[0];
                var archStack = dev.architectury.fluid.FluidStack.create(fgStack.getFluid(), 1, fgStack.getComponentsPatch());
                return CompoundEventResult.interruptTrue(EntryStack.of(VanillaEntryTypes.FLUID, archStack));
            }else return CompoundEventResult.pass();
        });
        reg.registerDraggableStackVisitor(new DraggableStackVisitor<BaseScreen>(){
            @Override public <R extends Screen> boolean isHandingScreen(R screen){ return screen instanceof BaseScreen; }

            // Collects only the rectangles from the five-value records of ghostAreas and drops the
            // ids; the drop is later matched by mouse position, not by id.
            @Override public Stream<BoundsProvider> getDraggableAcceptingBounds(DraggingContext<BaseScreen> ctx, DraggableStack stack){
                var screen = ctx.getScreen();
                var areas = ((ClientMenu)screen.getMenu()).ghostAreas(screen);
                List<Rectangle> rects = new ArrayList<>();
                for(int i = 0; i != areas.length;){
                    // Skips the record's id entry.
                    ++i;
                    rects.add(new Rectangle((int)areas[i++], (int)areas[i++], (int)areas[i++], (int)areas[i++]));
                }
                return Stream.of(BoundsProvider.ofRectangles(rects));
            }

            // Empty stacks pass. Items and fluids go to acceptGhost at the current mouse position,
            // and its boolean result decides CONSUMED or PASS. Any other entry type passes.
            @Override public DraggedAcceptorResult acceptDraggedStack(DraggingContext<BaseScreen> ctx, DraggableStack stack){
                var s = stack.getStack();
                if(s.isEmpty()) return DraggedAcceptorResult.PASS;
                var menu = (ClientMenu)ctx.getScreen().getMenu();
                var mpos = ctx.getCurrentPosition();
                boolean consumed = false;
                if(s.getType().equals(VanillaEntryTypes.ITEM)) consumed = menu.acceptGhost(ctx.getScreen(), s.getValue(), mpos.x, mpos.y);
                else if(s.getType().equals(VanillaEntryTypes.FLUID)){
                    var archStack = (dev.architectury.fluid.FluidStack)s.getValue();
                    // Rebuilds a NeoForge stack from the fluid's registry holder, with amount 1
                    // and the Architectury patch.
                    var fgStack = new FluidStack(archStack.getFluid().builtInRegistryHolder(), 1, archStack.getPatch());
                    consumed = menu.acceptGhost(ctx.getScreen(), fgStack, mpos.x, mpos.y);
                }
                return consumed ? DraggedAcceptorResult.CONSUMED : DraggedAcceptorResult.PASS;
            }
        });
        reg.registerDraggableStackProvider(new DraggableStackProvider<BaseScreen>(){
            @Override public <R extends Screen> boolean isHandingScreen(R screen){ return screen instanceof BaseScreen; }

            // Returns null when nothing is under the mouse. The origin bounds are always the slot
            // rectangle, whatever the mouse point, and drag does nothing, so the menu's contents
            // are left unchanged.
            @Override public DraggableStack getHoveredStack(DraggingContext<BaseScreen> ctx, double mx, double my){
                var data = ((ClientMenu)ctx.getScreen().getMenu()).materialAt(ctx.getScreen(), mx, my);
                if(data == null) return null;
                EntryStack<?> stack;
                if(data[0] instanceof ItemStack itemStack) stack = EntryStack.of(VanillaEntryTypes.ITEM, itemStack);
                else{
                    var fgStack = (FluidStack)data[0];
                    var archStack = dev.architectury.fluid.FluidStack.create(fgStack.getFluid(), 1, fgStack.getComponentsPatch());
                    stack = EntryStack.of(VanillaEntryTypes.FLUID, archStack);
                }
                var rect = (int[])data[1];
                return new DraggableStack(){
                    @Override public Rectangle getOriginBounds(Point mpos){ return new Rectangle(rect[0], rect[1], rect[2], rect[3]); }
                    @Override public int getWidth(){ return rect[2]; }
                    @Override public int getHeight(){ return rect[3]; }
                    @Override public EntryStack<?> getStack(){ return stack; }
                    @Override public void drag(){}
                };
            }
        });
    }
}
