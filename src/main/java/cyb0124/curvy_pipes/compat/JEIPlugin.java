/*
 * Hooks JEI into BaseScreen: drag-and-drop ghost targets come from the screen's ClientMenu, and
 * the ingredient under the mouse is whatever the menu's materialAt returns.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.gui.IGhostIngredientHandler;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

@mezz.jei.api.JEIPlugin
public class JEIPlugin implements IModPlugin, IGhostIngredientHandler<BaseScreen>, IAdvancedGuiHandler<BaseScreen>{
    @Override
    public void register(IModRegistry reg){
        reg.addGhostIngredientHandler(BaseScreen.class, this);
        reg.addAdvancedGuiHandlers(this);
    }

    @Override
    public void onComplete(){}

    @Override
    public Class<BaseScreen> getGuiContainerClass(){ return BaseScreen.class; }

    /**
     * Targets are built only when a drag starts. ghostAreas packs each target as five longs (id,
     * x, y, width, height), so {7, 10, 20, 16, 16} gives one 16 by 16 area at 10, 20 that reports
     * id 7. The loop expects the array length to be a multiple of five.
     */
    @Override
    public <I> List<Target<I>> getTargets(BaseScreen screen, I ingredient, boolean start){
        if(!start) return Collections.emptyList();
        ClientMenu menu = (ClientMenu)screen.field_147002_h;
        long[] data = menu.ghostAreas(screen);
        List<Target<I>> result = new ArrayList<>();
        for(int i = 0; i != data.length;){
            long id = data[i++];
            Rectangle area = new Rectangle((int)data[i++], (int)data[i++], (int)data[i++], (int)data[i++]);
            result.add(new Target<I>(){
                @Override
                public Rectangle getArea(){ return area; }
                @Override
                public void accept(Object ingredient){
                    if(ingredient instanceof ItemStack){
                        ItemStack stack = (ItemStack)ingredient;
                        if(!stack.func_190926_b())
                            menu.acceptGhost(screen, stack, id);
                    }else if(ingredient instanceof FluidStack){
                        FluidStack stack = (FluidStack)ingredient;
                        if(stack.amount > 0)
                            menu.acceptGhost(screen, stack, id);
                    }
                }
            });
        }
        return result;
    }

    @Override
    public Object getIngredientUnderMouse(BaseScreen screen, int mx, int my){
        return ((ClientMenu)screen.field_147002_h).materialAt(screen, mx, my);
    }
}
