// Stand-in for NeoForge's EnergyHandler.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface EnergyHandler {
    int insert(int amount, Transaction tx);
    int extract(int amount, Transaction tx);
}
