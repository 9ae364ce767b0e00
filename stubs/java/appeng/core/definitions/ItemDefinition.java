// Stand-in for AE2's ItemDefinition (the mod is not available here).
package appeng.core.definitions;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ItemDefinition {
    private final Item item;

    ItemDefinition(String path) {
        var key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ae2", path));
        item = new Item(new Item.Properties().setId(key));
        Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    public Item asItem() { return item; }
}
