// Stand-in for AE2's IGridNodeListener (the mod is not available here).
package appeng.api.networking;

public interface IGridNodeListener<T> {
    void onSaveChanges(T owner, IGridNode node);
    void onStateChanged(T owner, IGridNode node, State state);

    enum State {
        POWER, CHANNEL
    }
}
