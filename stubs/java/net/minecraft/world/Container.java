// Stand-in for Minecraft 1.21.11's net.minecraft.world.Container (the game is not available here).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 99;
    }
}
