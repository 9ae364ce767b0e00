// Stand-in for GTCEu's Material (the mod is not available here).
package com.gregtechceu.gtceu.api.material.material;

public record Material(int getMaterialRGB) {
}
