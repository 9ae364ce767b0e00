// Stand-in for Minecraft's ShapedRecipe.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.*;

/**
 * Keeps only the pattern, key and result, unlike the game's record.
 */
public record ShapedRecipe(List<String> pattern, Map<Character, Item> key, ItemStack result) implements Recipe<Object> {
}
