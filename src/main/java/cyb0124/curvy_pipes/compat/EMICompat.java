/*
 * Connects the EMI recipe viewer to the mod's BaseScreen, registering one object as both stack
 * provider and drag-and-drop handler for that screen class. Hovering reports the item or fluid
 * under the cursor, and dropping an ingredient turns it into a one-unit ghost entry. Both paths
 * cast the screen's menu to ClientMenu, which maps a screen position to its material or accepts
 * the ghost.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;

import dev.emi.emi.api.EmiDragDropHandler;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.EmiStackProvider;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.EmiStackInteraction;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

@EmiEntrypoint
public class EMICompat implements EmiPlugin, EmiStackProvider<BaseScreen>, EmiDragDropHandler<BaseScreen> {
    @Override
    public void register(EmiRegistry reg) {
        reg.addStackProvider(BaseScreen.class, this);
        reg.addDragDropHandler(BaseScreen.class, this);
    }

    @Override
    public EmiStackInteraction getStackAt(BaseScreen screen, int x, int y) {
        // EMI click actions are allowed only while the cursor holds nothing, so they never fire
        // with a stack in hand.
        var clickable = screen.getMenu().getCarried().isEmpty();
        var data = ((ClientMenu) screen.getMenu()).materialAt(screen, x, y);
        // A null result means no material sits at that position.
        if (data == null)
            return EmiStackInteraction.EMPTY;
        if (data[0] instanceof ItemStack stack)
            return new EmiStackInteraction(EmiStack.of(stack), null, clickable);
        // Anything that is not an ItemStack is cast to FluidStack, so any other type here throws
        // ClassCastException.
        var fStack = (FluidStack) data[0];
        return new EmiStackInteraction(EmiStack.of(fStack.getFluid(), fStack.getComponentsPatch()), null, clickable);
    }

    @Override
    public boolean dropStack(BaseScreen screen, EmiIngredient ing, int x, int y) {
        // Only the first non-empty stack with an item or fluid key is used, and its acceptGhost
        // result is returned at once; for a multi-stack ingredient, later stacks are never tried.
        for (var stack : ing.getEmiStacks()) {
            if (stack.isEmpty())
                continue;
            var key = stack.getKey();
            if (key instanceof Item item)
                return ((ClientMenu) screen.getMenu()).acceptGhost(screen, new ItemStack(item.builtInRegistryHolder(), 1, stack.getComponentChanges()), x, y);
            if (key instanceof Fluid fluid)
                return ((ClientMenu) screen.getMenu()).acceptGhost(screen, new FluidStack(fluid.builtInRegistryHolder(), 1, stack.getComponentChanges()), x, y);
        }
        // Reached when every stack is empty or none has an item or fluid key.
        return false;
    }

    @Override
    public void render(BaseScreen screen, EmiIngredient dragged, GuiGraphics gui, int mouseX, int mouseY, float delta) {
        // Runs on each render while an EMI ingredient is being dragged over the screen, marking
        // the drag on the screen.
        screen.draggingEmiGhost = true;
    }
}
