// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.ItemLike (the game is not available here).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
