// Stand-in for CC: Tweaked's dan200.computercraft.api.network.wired.WiredElementCapability (the mod is not available here).
package dan200.computercraft.api.network.wired;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class WiredElementCapability {
    private static final BlockCapability<WiredElement, Direction> CAPABILITY =
        BlockCapability.createSided(Identifier.fromNamespaceAndPath("computercraft", "wired_node"), WiredElement.class);

    public static BlockCapability<WiredElement, Direction> get() { return CAPABILITY; }
}
