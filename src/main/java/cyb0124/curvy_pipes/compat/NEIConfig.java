/*
 * Hooks the mod's BaseScreen menus into NEI. Hovering a material slot there shows NEI item info,
 * and dragging an NEI item onto the menu hands it over as a ghost entry. The static block
 * registers an object handler when the class loads, and loadConfig registers a GUI handler. Both
 * reach ClientMenu through the screen's container field. Fluids under the mouse are turned into a
 * filled container item through a map that is built the first time it is needed.
 */
package cyb0124.curvy_pipes.compat;

import codechicken.nei.VisiblityData;
import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;
import codechicken.nei.api.INEIGuiHandler;
import codechicken.nei.api.TaggedInventoryArea;
import codechicken.nei.guihook.GuiContainerManager;
import codechicken.nei.guihook.IContainerObjectHandler;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;
import cyb0124.curvy_pipes.common.CommonHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidStack;

public class NEIConfig implements IConfigureNEI, IContainerObjectHandler, INEIGuiHandler{
    static{
        // Runs once at class load and registers a new instance, separate from the one whose
        // loadConfig registers the GUI handler.
        GuiContainerManager.addObjectHandler(new NEIConfig());
    }

    /**
     * Null until the first fluid lookup, then kept and reused by every later lookup.
     */
    private static Map<FluidStack, ItemStack> fluidMap;
    // Lazily maps each unit fluid to the first registered filled container holding it.
    private static void populateFluidMap(){
        if(fluidMap != null) return;
        fluidMap = new HashMap<>();
        for(FluidContainerRegistry.FluidContainerData data : FluidContainerRegistry.getRegisteredFluidContainerData())
            fluidMap.putIfAbsent(CommonHandler.copyFluidWithQty(data.fluid, 1), data.filledContainer);
    }

    @Override
    public void guiTick(GuiContainer screen){}
    @Override
    public void refresh(GuiContainer screen){}
    @Override
    public void load(GuiContainer screen){}
    @Override
    public ItemStack getStackUnderMouse(GuiContainer screen, int mx, int my){
        // Other container screens get null, so nothing is reported for them.
        if(!(screen instanceof BaseScreen)) return null;
        BaseScreen base = (BaseScreen)screen;
        Object mat = ((ClientMenu)base.field_147002_h).materialAt(base, mx, my);
        if(mat == null) return null;
        if(mat instanceof ItemStack) return (ItemStack)mat;
        // The cast assumes materialAt returns only an ItemStack or a FluidStack.
        populateFluidMap();
        ItemStack result = fluidMap.get((FluidStack)mat);
        // The flag tells the screen to skip its own fluid tooltip when an item stands in for the
        // fluid; if no container is mapped, the flag stays as it was and null is returned.
        if(result != null) base.skipFluidTooltip = true;
        return result;
    }
    @Override
    public boolean objectUnderMouse(GuiContainer screen, int mx, int my){return false;}
    @Override
    public boolean shouldShowTooltip(GuiContainer screen){return true;}

    @Override
    public void loadConfig(){
        API.registerNEIGuiHandler(this);
    }
    @Override
    public String getName(){return "curvy_pipes";}
    @Override
    public String getVersion(){return "1.15.12";}
    @Override
    public VisiblityData modifyVisiblity(GuiContainer screen, VisiblityData value){return null;}
    @Override
    public Iterable<Integer> getItemSpawnSlots(GuiContainer screen, ItemStack stack){
        return null;
    }
    @Override
    public List<TaggedInventoryArea> getInventoryAreas(GuiContainer screen){return null;}
    @Override
    public boolean handleDragNDrop(GuiContainer screen, int x, int y, ItemStack stack, int button){
        // Only non-empty stacks dropped on a BaseScreen are offered to acceptGhost; all other
        // drops return false.
        if(screen instanceof BaseScreen && stack.field_77994_a > 0){
            BaseScreen base = (BaseScreen)screen;
            boolean consume = ((ClientMenu)base.field_147002_h).acceptGhost(base, stack, x, y);
            // When the menu accepts the drop, the dragged stack's size is set to 0, which empties
            // it.
            if(consume) stack.field_77994_a = 0;
            return consume;
        }
        return false;
    }
    @Override
    public boolean hideItemPanelSlot(GuiContainer screen, int x, int y, int w, int h){return false;}
}
