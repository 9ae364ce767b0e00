// Stand-in for AE2's GridHelper (the mod is not available here).
package appeng.api.networking;

import appeng.me.GridNode;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class GridHelper {
    // Stand-in only: the hosts placed in each level, by position.
    public static final Table<Level, BlockPos, IInWorldGridNodeHost> HOSTS = HashBasedTable.create();

    public static <T> IManagedGridNode createManagedNode(T owner, IGridNodeListener<T> listener) { return new GridNode<>(owner, listener); }

    public static IGridConnection createConnection(IGridNode a, IGridNode b) { return GridNode.connect((GridNode<?>) a, (GridNode<?>) b); }

    public static IInWorldGridNodeHost getNodeHost(Level level, BlockPos pos) { return HOSTS.get(level, pos); }
}
