// Stand-in for GTCEu's FluidState (the mod is not available here).
package com.gregtechceu.gtceu.api.fluid;

public enum FluidState {
    LIQUID, GAS, PLASMA
}
