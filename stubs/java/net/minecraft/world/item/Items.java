// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    /**
     * Registers only these eight items, unlike the game's full list.
     */
    public static final Item AIR = register("air"), STONE = register("stone"), IRON_INGOT = register("iron_ingot"), COPPER_INGOT = register("copper_ingot"),
            REDSTONE = register("redstone"), BUCKET = register("bucket"), WATER_BUCKET = register("water_bucket"), CAULDRON = register("cauldron");

    private static Item register(String name) {
        var key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
