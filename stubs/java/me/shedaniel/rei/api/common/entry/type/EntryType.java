// Stand-in for REI's EntryType (the mod is not available here).
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.resources.Identifier;

public record EntryType<T>(Identifier getId) {
}
