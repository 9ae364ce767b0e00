// Stand-in for AE2's IPart (the mod is not available here).
package appeng.api.parts;

import appeng.api.networking.IGridNode;

public interface IPart {
    IGridNode getGridNode();

    default IGridNode getExternalFacingNode() { return null; }
}
