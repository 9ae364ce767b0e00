// Stand-in for REI's VanillaEntryTypes (the mod is not available here).
package me.shedaniel.rei.api.common.entry.type;

import dev.architectury.fluid.FluidStack;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class VanillaEntryTypes {
    public static final EntryType<ItemStack> ITEM = new EntryType<>(Identifier.fromNamespaceAndPath("minecraft", "item"));
    public static final EntryType<FluidStack> FLUID = new EntryType<>(Identifier.fromNamespaceAndPath("minecraft", "fluid"));
}
