// Stand-in for GTCEu's IPipeType (the mod is not available here).
package com.gregtechceu.gtceu.api.pipenet;

public interface IPipeType<D> {
    float getThickness();
}
