// Stand-in for GTCEu's IEnergyContainer (the mod is not available here).
package com.gregtechceu.gtceu.api.capability;

import java.math.BigInteger;
import net.minecraft.core.Direction;

public interface IEnergyContainer extends IEnergyInfoProvider {
    long acceptEnergyFromNetwork(Direction side, long voltage, long amperage);
    boolean inputsEnergy(Direction side);
    long changeEnergy(long differenceAmount);
    long getEnergyStored();
    long getEnergyCapacity();
    long getInputAmperage();
    long getInputVoltage();

    default boolean outputsEnergy(Direction side) { return false; }
    default long addEnergy(long energyToAdd) { return changeEnergy(energyToAdd); }
    default long removeEnergy(long energyToRemove) { return changeEnergy(-energyToRemove); }
    default long getEnergyCanBeInserted() { return getEnergyCapacity() - getEnergyStored(); }
    default long getOutputAmperage() { return 0; }
    default long getOutputVoltage() { return 0; }
    default long getInputPerSec() { return 0; }
    default long getOutputPerSec() { return 0; }

    @Override default EnergyInfo getEnergyInfo() { return new EnergyInfo(BigInteger.valueOf(getEnergyCapacity()), BigInteger.valueOf(getEnergyStored())); }

    @Override default boolean supportsBigIntEnergyValues() { return false; }
}
