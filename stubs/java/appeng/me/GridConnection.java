// Stand-in for AE2's GridConnection (the mod is not available here).
package appeng.me;

import appeng.api.networking.IGridConnection;
import appeng.api.networking.IGridNode;

public record GridConnection(IGridNode a, IGridNode b) implements IGridConnection {
}
