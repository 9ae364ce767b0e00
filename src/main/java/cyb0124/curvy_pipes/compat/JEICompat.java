/*
 * Adds JEI support to the mod's BaseScreen: it stores the runtime, offers drop targets for ghost
 * ingredients, and reports the item or fluid under the mouse. Both paths go through the screen's
 * ClientMenu. ghostAreas returns a flat long array of five values per target (id, x, y, width,
 * height). materialAt returns null, or a stack and an int[] rectangle.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

@SuppressWarnings("java:S6548")
@JeiPlugin
public class JEICompat implements IModPlugin, IGuiContainerHandler<BaseScreen>, IGhostIngredientHandler<BaseScreen>{
    public static IJeiRuntime runtime;

    @Override public Identifier getPluginUid(){ return Identifier.fromNamespaceAndPath("curvy_pipes", "0"); }
    /**
     * Kept in a static field so other code can reach the JEI runtime.
     */
    @Override public void onRuntimeAvailable(IJeiRuntime runtime){ JEICompat.runtime = runtime; }

    @Override public void registerGuiHandlers(IGuiHandlerRegistration reg){
        reg.addGuiContainerHandler(BaseScreen.class, this);
        reg.addGhostIngredientHandler(BaseScreen.class, this);
    }

    /**
     * Targets are given only when a drag starts; other calls get an empty list.
     */
    @Override public <I> List<Target<I>> getTargetsTyped(BaseScreen screen, ITypedIngredient<I> ingredient, boolean start){
        if(!start) return List.of();
        var menu = (ClientMenu)screen.getMenu();
        var areas = menu.ghostAreas(screen);
        List<Target<I>> result = new ArrayList<>();
        // Each pass consumes five entries, and Java evaluates the increments left to right.
        // Example: {7, 10, 20, 16, 16} gives one target with id 7 at (10, 20), sized 16×16. A
        // length that is not a multiple of five runs past the array end.
        for(int i = 0; i != areas.length;){
            long id = areas[i++];
            var area = new Rect2i((int)areas[i++], (int)areas[i++], (int)areas[i++], (int)areas[i++]);
            result.add(new IGhostIngredientHandler.Target<>(){
                @Override public Rect2i getArea(){ return area; }

                // Uses the captured ingredient, not the argument. An item is tried first, then a
                // fluid; empty stacks and other ingredient types are ignored.
                @Override public void accept(I ignored){
                    var item = ingredient.getIngredient(VanillaTypes.ITEM_STACK);
                    if(item.isPresent()){
                        var stack = item.get();
                        if(!stack.isEmpty()) menu.acceptGhost(screen, stack, id);
                        return;
                    }
                    var fluid = ingredient.getIngredient(NeoForgeTypes.FLUID_STACK);
                    if(fluid.isPresent()){
                        var stack = fluid.get();
                        if(!stack.isEmpty()) menu.acceptGhost(screen, stack, id);
                    }
                }
            });
        }
        return result;
    }

    /**
     * data[0] is treated as a FluidStack whenever it is not an ItemStack; data[1] holds x, y,
     * width and height.
     */
    @Override public Optional<? extends IClickableIngredient<?>> getClickableIngredientUnderMouse(IClickableIngredientFactory factory, BaseScreen screen, double mx, double my){
        var data = ((ClientMenu)screen.getMenu()).materialAt(screen, mx, my);
        if(data == null) return Optional.empty();
        var rect = (int[])data[1];
        var area = new Rect2i(rect[0], rect[1], rect[2], rect[3]);
        if(data[0] instanceof ItemStack itemStack) return factory.createBuilder(VanillaTypes.ITEM_STACK, itemStack).buildWithArea(area);
        var fluid = (FluidStack)data[0];
        return factory.createBuilder(NeoForgeTypes.FLUID_STACK, fluid).buildWithArea(area);
    }

    @Override public void onComplete(){}
}
