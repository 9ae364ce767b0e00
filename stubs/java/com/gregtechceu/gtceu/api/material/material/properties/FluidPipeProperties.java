// Stand-in for GTCEu's FluidPipeProperties (the mod is not available here).
package com.gregtechceu.gtceu.api.material.material.properties;

import com.gregtechceu.gtceu.api.fluid.FluidState;
import com.gregtechceu.gtceu.api.fluid.attribute.FluidAttribute;
import java.util.Set;

public record FluidPipeProperties(int getMaxFluidTemperature, int getChannels, boolean isGasProof, boolean isCryoProof,
        boolean isPlasmaProof, Set<FluidAttribute> containable) {
    public boolean canContain(FluidState state) {
        return switch (state) {
            case LIQUID -> true;
            case GAS -> isGasProof;
            case PLASMA -> isPlasmaProof;
        };
    }

    public boolean canContain(FluidAttribute attribute) { return containable.contains(attribute); }
}
