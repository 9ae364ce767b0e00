// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = DataComponentPatch.stackCodec(BuiltInRegistries.ITEM, "count", ItemStack::typeHolder, ItemStack::getCount, ItemStack::getComponentsPatch, ItemStack::new);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this.item = item.asItem(); this.count = count; }

    public ItemStack(Holder<Item> item, int count, DataComponentPatch patch) {
        this(item.value(), count);
        components.putAll(patch.map());
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> typeHolder() { return getItem().builtInRegistryHolder(); }
    public boolean is(Item item) { return getItem() == item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Always 64 here, while the game reads the max stack size component, so a bucket gives 16 and
     * a water bucket 1.
     */
    public int getMaxStackSize() { return 64; }
    /**
     * Copies an empty stack as well, while the game's copy returns EMPTY for an empty stack.
     */
    public ItemStack copy() { return new ItemStack(item.builtInRegistryHolder(), count, getComponentsPatch()); }
    public DataComponentPatch getComponentsPatch() { return new DataComponentPatch(components); }

    public ItemStack split(int amount) {
        var part = copy();
        part.setCount(Math.min(amount, getCount()));
        shrink(part.count);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }
}
