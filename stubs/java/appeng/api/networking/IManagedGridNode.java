// Stand-in for AE2's IManagedGridNode (the mod is not available here).
package appeng.api.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IManagedGridNode {
    void setIdlePowerUsage(double usagePerTick);
    void setFlags(GridFlags... flags);
    void setVisualRepresentation(ItemStack icon);
    <T> void addService(Class<T> serviceClass, T service);
    void create(Level level, BlockPos pos);
    IGridNode getNode();
}
