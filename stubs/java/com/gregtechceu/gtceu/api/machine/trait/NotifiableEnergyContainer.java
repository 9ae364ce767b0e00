// Stand-in for GTCEu's NotifiableEnergyContainer (the mod is not available here).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.Direction;

public class NotifiableEnergyContainer implements IEnergyContainer {
    private final long capacity;
    private final long inputVoltage;
    private final long inputAmperage;
    private final List<Direction> inputSides;
    private long stored;

    public NotifiableEnergyContainer(long capacity, long inputVoltage, long inputAmperage, Direction... inputSides) {
        this.capacity = capacity;
        this.inputVoltage = inputVoltage;
        this.inputAmperage = inputAmperage;
        this.inputSides = Arrays.asList(inputSides);
    }

    /**
     * This stub caps each call only at the input amperage, ignores voltage above the input voltage
     * and rejects a null side. GTCEu's container also counts amperes already taken that tick,
     * reacts to overvoltage and accepts a null side.
     */
    @Override
    public long acceptEnergyFromNetwork(Direction side, long voltage, long amperage) {
        if (voltage <= 0 || !inputsEnergy(side)) return 0;
        var taken = Math.min(Math.min(amperage, inputAmperage), (capacity - stored) / voltage);
        if (taken <= 0) return 0;
        stored += taken * voltage;
        return taken;
    }

    @Override public boolean inputsEnergy(Direction side) { return inputSides.contains(side); }

    @Override
    public long changeEnergy(long differenceAmount) {
        var old = stored;
        stored = Math.max(0, Math.min(capacity, stored + differenceAmount));
        return stored - old;
    }

    @Override public long getEnergyStored() { return stored; }

    @Override public long getEnergyCapacity() { return capacity; }

    @Override public long getInputAmperage() { return inputAmperage; }

    @Override public long getInputVoltage() { return inputVoltage; }
}
