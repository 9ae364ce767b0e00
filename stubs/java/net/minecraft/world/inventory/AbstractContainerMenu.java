// Stand-in for Minecraft 1.21.11's net.minecraft.world.inventory.AbstractContainerMenu (the game is not available here).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /**
     * Does nothing in this stub, while the game compares slots with their last known contents and
     * sends the changes to listeners and the client.
     */
    public void broadcastChanges() {
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    // Tops up matching stacks first (stackable items only), then puts the rest into the first empty slot.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        var moved = false;
        var step = reverse ? -1 : 1;
        if (stack.getMaxStackSize() > 1)
            for (var i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += step) {
                var slot = slots.get(i);
                var cur = slot.getItem();
                if (cur.isEmpty() || !ItemStack.isSameItemSameComponents(stack, cur))
                    continue;
                var n = Math.min(stack.getCount(), slot.getMaxStackSize(cur) - cur.getCount());
                if (n > 0) {
                    // Topping up a stack does not call setChanged on the slot here, while the game
                    // does so after each merge.
                    cur.grow(n);
                    stack.shrink(n);
                    moved = true;
                }
            }
        for (var i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += step) {
            var slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.set(stack.split(slot.getMaxStackSize(stack)));
                return true;
            }
        }
        return moved;
    }
}
