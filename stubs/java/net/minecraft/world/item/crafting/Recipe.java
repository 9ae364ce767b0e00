// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;

import java.util.HashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public interface Recipe<T> {
    Codec<Recipe<?>> CODEC = new Codec<>() {
        // Always fails here, while the game's codec can encode recipes.
        public <U> DataResult<U> encodeStart(DynamicOps<U> ops, Recipe<?> recipe) { return DataResult.error(() -> "Not encodable"); }

        public <U> DataResult<Recipe<?>> parse(DynamicOps<U> ops, U input) {
            try {
                var map = ops.getMap(input).getOrThrow();
                // Only crafting_shaped parses here, while the game dispatches every type to its
                // registered serializer.
                if (!Identifier.parse(ops.getStringValue(map.get("type")).getOrThrow()).equals(Identifier.withDefaultNamespace("crafting_shaped")))
                    return DataResult.error(() -> "Unknown recipe type " + map.get("type"));
                var key = new HashMap<Character, Item>();
                ops.getMapEntries(map.get("key")).getOrThrow().accept((k, v) -> key.put(ops.getStringValue(k).getOrThrow().charAt(0),
                        BuiltInRegistries.ITEM.get(Identifier.parse(ops.getStringValue(v).getOrThrow())).orElseThrow().value()));
                var pattern = ops.getStream(map.get("pattern")).getOrThrow().map(row -> ops.getStringValue(row).getOrThrow()).toList();
                return ItemStack.CODEC.parse(ops, map.get("result")).map(result -> new ShapedRecipe(pattern, key, result));
            } catch (RuntimeException e) {
                return DataResult.error(e::toString);
            }
        }
    };
}
