// Stand-in for NeoForge's SnapshotJournal.
package net.neoforged.neoforge.transfer.transaction;

public abstract class SnapshotJournal<T> {
    protected abstract T createSnapshot();
    protected abstract void revertToSnapshot(T snapshot);
    protected void onRootCommit(T originalState) {}
    public void updateSnapshots(Transaction tx) { tx.snapshots.putIfAbsent(this, createSnapshot()); }
}
