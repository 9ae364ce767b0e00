// Stand-in for GTCEu's GTCapability (the mod is not available here).
package com.gregtechceu.gtceu.api.capability;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class GTCapability {
    public static final BlockCapability<IEnergyContainer, Direction> CAPABILITY_ENERGY_CONTAINER =
        BlockCapability.createSided(Identifier.fromNamespaceAndPath("gtceu", "energy_container"), IEnergyContainer.class);
}
