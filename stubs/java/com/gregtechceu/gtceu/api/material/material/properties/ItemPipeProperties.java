// Stand-in for GTCEu's ItemPipeProperties (the mod is not available here).
package com.gregtechceu.gtceu.api.material.material.properties;

public record ItemPipeProperties(float getTransferRate) {
}
