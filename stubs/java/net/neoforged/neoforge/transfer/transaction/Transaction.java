// Stand-in for NeoForge's Transaction.
package net.neoforged.neoforge.transfer.transaction;

import java.util.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Transaction implements AutoCloseable {
    final Map<SnapshotJournal, Object> snapshots = new LinkedHashMap<>();

    // Only root transactions exist in this stub; NeoForge also nests them under a parent.
    public static Transaction openRoot() { return new Transaction(); }

    public void commit() {
        snapshots.forEach(SnapshotJournal::onRootCommit);
        snapshots.clear();
    }

    public void close() {
        snapshots.forEach(SnapshotJournal::revertToSnapshot);
        snapshots.clear();
    }
}
