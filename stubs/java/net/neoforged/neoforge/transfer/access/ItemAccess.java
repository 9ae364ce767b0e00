// Stand-in for NeoForge's ItemAccess.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.transfer.item.ItemResource;

public interface ItemAccess {
    ItemResource getResource();

    static ItemAccess forStack(ItemStack stack) { return () -> ItemResource.of(stack); }
    default <T> T getCapability(ItemCapability<T, ItemAccess> capability) { return capability.getCapability(getResource().toStack(1), this); }
}
