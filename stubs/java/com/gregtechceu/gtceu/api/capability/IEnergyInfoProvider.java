// Stand-in for GTCEu's IEnergyInfoProvider (the mod is not available here).
package com.gregtechceu.gtceu.api.capability;

import java.math.BigInteger;

public interface IEnergyInfoProvider {
    EnergyInfo getEnergyInfo();
    boolean supportsBigIntEnergyValues();

    default boolean isOneProbeHidden() { return false; }

    record EnergyInfo(BigInteger capacity, BigInteger stored) {
    }
}
