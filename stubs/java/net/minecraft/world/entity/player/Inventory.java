// Stand-in for Minecraft 1.21.11's net.minecraft.world.entity.player.Inventory (the game is not available here).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[36];
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    public List<ItemStack> getNonEquipmentItems() {
        return Arrays.asList(items);
    }

    @Override
    public ItemStack getItem(int slot) {
        // Only slots 0 to 35 and 40 exist here, so 36 to 39 throw, while the game maps those and
        // other indexes to equipment.
        return slot == SLOT_OFFHAND ? offhand : items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == SLOT_OFFHAND)
            offhand = stack;
        else
            items[slot] = stack;
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }

    // Tops up matching stacks (selected, offhand, then main order), then fills empty main slots.
    public boolean add(ItemStack stack) {
        var count = stack.getCount();
        merge(stack, selected);
        merge(stack, SLOT_OFFHAND);
        for (var i = 0; i != 36; i++)
            merge(stack, i);
        for (var i = 0; i != 36 && !stack.isEmpty(); i++)
            if (items[i].isEmpty())
                items[i] = stack.split(Math.min(stack.getMaxStackSize(), getMaxStackSize()));
        // Creative players get no special case here, while the game empties the stack and reports
        // true for them when it does not fit.
        return stack.getCount() < count;
    }

    private void merge(ItemStack stack, int slot) {
        var cur = getItem(slot);
        if (cur.isEmpty() || !ItemStack.isSameItemSameComponents(cur, stack))
            return;
        var n = Math.min(stack.getCount(), Math.min(cur.getMaxStackSize(), getMaxStackSize()) - cur.getCount());
        if (n > 0) {
            cur.grow(n);
            stack.shrink(n);
        }
    }
}
