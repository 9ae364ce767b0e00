// Stand-in for NeoForge's ItemStacksResourceHandler.
package net.neoforged.neoforge.transfer.item;

import net.neoforged.neoforge.transfer.StacksResourceHandler;

public class ItemStacksResourceHandler extends StacksResourceHandler<ItemResource> {
    /**
     * Every slot holds 64 of any item here; NeoForge caps each slot by the item's max stack size.
     */
    public ItemStacksResourceHandler(int size) { super(ItemResource.EMPTY, size, 64); }
}
