// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    private final Holder.Reference<Item> holder = BuiltInRegistries.ITEM.createIntrusiveHolder(this);
    private final String descriptionId;

    public Item(Properties properties) {
        var id = properties.id.identifier();
        descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static int getId(Item item) { return BuiltInRegistries.ITEM.getId(item); }
    public Holder.Reference<Item> builtInRegistryHolder() { return holder; }
    public Item asItem() { return this; }
    public String getDescriptionId() { return descriptionId; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> out, TooltipFlag flag) {}

    /**
     * Holds only the id here, while the game's properties also carry components such as stack
     * size.
     */
    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }

    public interface TooltipContext {
        Level level();

        static TooltipContext of(Level level) { return () -> level; }
    }
}
