// Stand-in for CC: Tweaked's dan200.computercraft.shared.ModRegistry (the mod is not available here).
package dan200.computercraft.shared;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModRegistry {
    public static final class Items {
        public static final Supplier<Item> CABLE;

        static {
            // The cable is registered when this class is first loaded, not during CC: Tweaked's
            // registration event.
            var key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("computercraft", "cable"));
            var cable = new Item(new Item.Properties().setId(key));
            Registry.register(BuiltInRegistries.ITEM, key, cable);
            CABLE = () -> cable;
        }
    }
}
