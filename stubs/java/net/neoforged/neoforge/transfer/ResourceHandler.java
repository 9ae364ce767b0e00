// Stand-in for NeoForge's ResourceHandler.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface ResourceHandler<T> {
    int size();
    T getResource(int index);
    int getAmountAsInt(int index);
    int insert(int index, T resource, int amount, Transaction tx);
    int extract(int index, T resource, int amount, Transaction tx);

    default int insert(T resource, int amount, Transaction tx) {
        var done = 0;
        for (var i = 0; i < size(); i++) done += insert(i, resource, amount - done, tx);
        return done;
    }

    default int extract(T resource, int amount, Transaction tx) {
        var done = 0;
        for (var i = 0; i < size(); i++) done += extract(i, resource, amount - done, tx);
        return done;
    }

    @SuppressWarnings("unchecked")
    static <T> Class<ResourceHandler<T>> asClass() { return (Class<ResourceHandler<T>>) (Class<?>) ResourceHandler.class; }
}
