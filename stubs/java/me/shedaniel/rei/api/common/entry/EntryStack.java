// Stand-in for REI's EntryStack (the mod is not available here).
package me.shedaniel.rei.api.common.entry;

import dev.architectury.fluid.FluidStack;
import me.shedaniel.rei.api.common.entry.type.EntryType;
import net.minecraft.world.item.ItemStack;

public record EntryStack<T>(EntryType<T> getType, T getValue) {
    public static <T> EntryStack<T> of(EntryType<T> type, T value) { return new EntryStack<>(type, value); }

    public boolean isEmpty() { return getValue instanceof ItemStack s ? s.isEmpty() : getValue instanceof FluidStack f && f.isEmpty(); }
}
