// Stand-in for NeoForge's ItemResource.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.*;

public record ItemResource(Item item, DataComponentPatch patch) {
    public static final ItemResource EMPTY = new ItemResource(Items.AIR, DataComponentPatch.EMPTY);

    public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem(), stack.getComponentsPatch()); }
    public boolean isEmpty() { return item == Items.AIR; }
    public ItemStack toStack(int count) { return new ItemStack(item.builtInRegistryHolder(), count, patch); }
}
