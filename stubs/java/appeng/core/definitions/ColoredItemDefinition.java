// Stand-in for AE2's ColoredItemDefinition (the mod is not available here).
package appeng.core.definitions;

import appeng.api.util.AEColor;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.world.item.Item;

public class ColoredItemDefinition {
    private final Map<AEColor, ItemDefinition> items = new EnumMap<>(AEColor.class);

    ColoredItemDefinition(String kind) {
        for (var c : AEColor.values()) {
            // the transparent variants are the fluix ones
            var prefix = c == AEColor.TRANSPARENT ? "fluix" : c.name().toLowerCase(Locale.ROOT);
            items.put(c, new ItemDefinition(prefix + "_" + kind));
        }
    }

    public Item item(AEColor color) { return items.get(color).asItem(); }
}
