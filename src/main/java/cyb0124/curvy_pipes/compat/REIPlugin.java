/*
 * Bridges the mod's BaseScreen menus to REI on the client, covering hover lookup, dropping entries
 * onto ghost areas and dragging entries out of the menu. Each registration asks the screen's
 * ClientMenu for data at a position and translates between game stacks and REI entry stacks. Items
 * pass through as they are. Fluids are converted between the NeoForge and Architectury FluidStack
 * types with the amount set to 1 and the components patch carried over.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.fluid.FluidStack;

import java.util.ArrayList;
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

@REIPluginClient
public class REIPlugin implements REIClientPlugin {
    @Override
    public void registerScreens(ScreenRegistry reg) {
        // Returning interruptTrue makes the built entry REI's focused stack, while pass leaves the
        // lookup to other handlers.
        reg.registerFocusedStack((screen, mpos) -> {
            if (screen instanceof BaseScreen<?> base) {
                // A null result means nothing is under the cursor; otherwise any element 0 that is
                // not an ItemStack is cast to a NeoForge FluidStack.
                var data = ((ClientMenu) base.getMenu()).materialAt(base, mpos.x, mpos.y);
                if (data == null)
                    return CompoundEventResult.pass();
                if (data[0] instanceof ItemStack stack)
                    return CompoundEventResult.interruptTrue(EntryStack.of(VanillaEntryTypes.ITEM, stack));
                else {
                    var fgStack = (net.neoforged.neoforge.fluids.FluidStack) data[0];
                    // The amount becomes 1, so the fluid's real amount is not carried into the REI
                    // entry; only fluid and components remain.
                    var archStack = FluidStack.create(fgStack.getFluid(), 1, fgStack.getComponentsPatch());
                    return CompoundEventResult.interruptTrue(EntryStack.of(VanillaEntryTypes.FLUID, archStack));
                }
            }
            return CompoundEventResult.pass();
        });
        // Supplies the drop targets and handles the drop itself for REI entries dragged onto any
        // BaseScreen.
        reg.registerDraggableStackVisitor(new DraggableStackVisitor<BaseScreen<?>>() {
            @Override
            public <R extends Screen> boolean isHandingScreen(R screen) { return screen instanceof BaseScreen<?>; }
            @Override
            public Stream<BoundsProvider> getDraggableAcceptingBounds(DraggingContext<BaseScreen<?>> ctx, DraggableStack stack) {
                var screen = ctx.getScreen();
                var data = ((ClientMenu) screen.getMenu()).ghostAreas(screen);
                var rects = new ArrayList<Rectangle>();
                // Each area takes five entries: a leading one that is skipped, then x, y, width, height.
                for (var i = 0; i != data.length;) {
                    // The loop only stops when i lands exactly on data.length, so ghostAreas must
                    // return a multiple of five entries.
                    ++i;
                    // Java evaluates the arguments left to right, so for a ten-entry array the
                    // rectangles come from indices 1 to 4 and 6 to 9.
                    rects.add(new Rectangle((int) data[i++], (int) data[i++], (int) data[i++], (int) data[i++]));
                }
                return Stream.of(BoundsProvider.ofRectangles(rects));
            }

            @Override
            public DraggedAcceptorResult acceptDraggedStack(DraggingContext<BaseScreen<?>> ctx, DraggableStack stack) {
                var s = stack.getStack();
                // An empty dragged stack is passed on before the menu is consulted.
                if (s.isEmpty())
                    return DraggedAcceptorResult.PASS;
                var menu = (ClientMenu) ctx.getScreen().getMenu();
                var mpos = ctx.getCurrentPosition();
                boolean consumed = false;
                // Only item and fluid entries reach the menu; any other type keeps consumed false
                // and yields PASS.
                if (s.getType().equals(VanillaEntryTypes.ITEM))
                    consumed = menu.acceptGhost(ctx.getScreen(), s.getValue(), mpos.x, mpos.y);
                else if (s.getType().equals(VanillaEntryTypes.FLUID)) {
                    var archStack = (FluidStack) s.getValue();
                    // The NeoForge constructor takes a registry holder, so the fluid's built-in
                    // holder is used, again with amount 1.
                    var fgStack = new net.neoforged.neoforge.fluids.FluidStack(archStack.getFluid().builtInRegistryHolder(), 1, archStack.getPatch());
                    consumed = menu.acceptGhost(ctx.getScreen(), fgStack, mpos.x, mpos.y);
                }
                // CONSUMED tells REI the drop was taken; PASS lets it try other acceptors.
                return consumed ? DraggedAcceptorResult.CONSUMED : DraggedAcceptorResult.PASS;
            }
        });
        // Lets the user start dragging an REI entry from a material shown in the menu.
        reg.registerDraggableStackProvider(new DraggableStackProvider<BaseScreen<?>>() {
            @Override
            public <R extends Screen> boolean isHandingScreen(R screen) { return screen instanceof BaseScreen<?>; }
            @Override
            public DraggableStack getHoveredStack(DraggingContext<BaseScreen<?>> ctx, double mx, double my) {
                var data = ((ClientMenu) ctx.getScreen().getMenu()).materialAt(ctx.getScreen(), mx, my);
                // Null tells REI there is nothing draggable at this position.
                if (data == null)
                    return null;
                EntryStack<?> stack;
                if (data[0] instanceof ItemStack itemStack)
                    stack = EntryStack.of(VanillaEntryTypes.ITEM, itemStack);
                else {
                    var fgStack = (net.neoforged.neoforge.fluids.FluidStack) data[0];
                    var archStack = FluidStack.create(fgStack.getFluid(), 1, fgStack.getComponentsPatch());
                    stack = EntryStack.of(VanillaEntryTypes.FLUID, archStack);
                }
                // The second element holds x, y, width and height of the material's on-screen
                // area.
                var rect = (int[]) data[1];
                return new DraggableStack() {
                    @Override
                    public Rectangle getOriginBounds(Point mpos) { return new Rectangle(rect[0], rect[1], rect[2], rect[3]); }
                    @Override
                    public int getWidth() { return rect[2]; }
                    @Override
                    public int getHeight() { return rect[3]; }
                    @Override
                    public void drag() { }

                    @Override
                    public EntryStack<?> getStack() { return stack; }
                };
            }
        });
    }
}
