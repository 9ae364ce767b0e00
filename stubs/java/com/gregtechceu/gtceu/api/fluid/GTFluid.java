// Stand-in for GTCEu's GTFluid (the mod is not available here).
package com.gregtechceu.gtceu.api.fluid;

import com.gregtechceu.gtceu.api.fluid.attribute.FluidAttribute;
import java.util.Collection;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidType;

public class GTFluid extends Fluid {
    private final FluidState state;
    private final Collection<FluidAttribute> attributes;

    public GTFluid(FluidType type, FluidState state, Collection<FluidAttribute> attributes) {
        super(type);
        this.state = state;
        this.attributes = attributes;
    }

    public FluidState getState() { return state; }
    public Collection<FluidAttribute> getAttributes() { return attributes; }
}
