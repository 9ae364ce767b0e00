// Stand-in for NeoForge's SimpleEnergyHandler.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.*;

public class SimpleEnergyHandler extends SnapshotJournal<Integer> implements EnergyHandler {
    private final int capacity, maxInsert, maxExtract;
    private int energy;

    public SimpleEnergyHandler(int capacity, int maxInsert, int maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    public int getAmountAsInt() { return energy; }
    public void set(int energy) { this.energy = energy; }
    public int insert(int amount, Transaction tx) { return change(Math.min(amount, Math.min(maxInsert, capacity - energy)), 1, tx); }
    public int extract(int amount, Transaction tx) { return change(Math.min(amount, Math.min(maxExtract, energy)), -1, tx); }

    private int change(int n, int sign, Transaction tx) {
        // A negative amount gives 0 here, where NeoForge throws instead.
        if (n <= 0)
            return 0;
        updateSnapshots(tx);
        energy += sign * n;
        return n;
    }

    protected Integer createSnapshot() { return energy; }
    protected void revertToSnapshot(Integer snapshot) { energy = snapshot; }
}
