// Stand-in for AE2's IGridNode (the mod is not available here).
package appeng.api.networking;

import java.util.List;

public interface IGridNode {
    List<IGridConnection> getConnections();
    boolean isPowered();
    int getUsedChannels();
    IGrid getGrid();
}
