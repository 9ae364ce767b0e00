// Stand-in for AE2's IInWorldGridNodeHost (the mod is not available here).
package appeng.api.networking;

import net.minecraft.core.Direction;

public interface IInWorldGridNodeHost {
    IGridNode getGridNode(Direction dir);
}
