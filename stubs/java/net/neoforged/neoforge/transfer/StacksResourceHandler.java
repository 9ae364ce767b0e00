// Stand-in for NeoForge's StacksResourceHandler.
package net.neoforged.neoforge.transfer;

import java.util.*;

import net.neoforged.neoforge.transfer.transaction.*;

public abstract class StacksResourceHandler<T> extends SnapshotJournal<List<Map.Entry<T, Integer>>> implements ResourceHandler<T> {
    private final T empty;
    private final int capacity;
    private final List<Map.Entry<T, Integer>> slots;

    protected StacksResourceHandler(T empty, int size, int capacity) {
        this.empty = empty;
        this.capacity = capacity;
        slots = new ArrayList<>(Collections.nCopies(size, Map.entry(empty, 0)));
    }

    public int size() { return slots.size(); }
    public T getResource(int index) { return slots.get(index).getKey(); }
    public int getAmountAsInt(int index) { return slots.get(index).getValue(); }
    public void set(int index, T resource, int amount) { slots.set(index, amount > 0 ? Map.entry(resource, amount) : Map.entry(empty, 0)); }

    /**
     * A negative amount or an empty resource gives 0 in this stub, where NeoForge's handlers throw
     * instead.
     */
    public int insert(int index, T resource, int amount, Transaction tx) {
        var have = getAmountAsInt(index);
        var n = have > 0 && !resource.equals(getResource(index)) ? 0 : Math.min(amount, capacity - have);
        return change(index, resource, n, have + n, tx);
    }

    public int extract(int index, T resource, int amount, Transaction tx) {
        var have = getAmountAsInt(index);
        var n = resource.equals(getResource(index)) ? Math.min(amount, have) : 0;
        return change(index, resource, n, have - n, tx);
    }

    private int change(int index, T resource, int n, int total, Transaction tx) {
        if (n <= 0 || resource.equals(empty))
            return 0;
        updateSnapshots(tx);
        set(index, resource, total);
        return n;
    }

    protected List<Map.Entry<T, Integer>> createSnapshot() { return new ArrayList<>(slots); }

    protected void revertToSnapshot(List<Map.Entry<T, Integer>> snapshot) {
        slots.clear();
        slots.addAll(snapshot);
    }
}
