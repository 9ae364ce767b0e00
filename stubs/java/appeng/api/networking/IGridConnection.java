// Stand-in for AE2's IGridConnection (the mod is not available here).
package appeng.api.networking;

public interface IGridConnection {
    IGridNode a();
    IGridNode b();
}
