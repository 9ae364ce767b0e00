// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    private final Holder.Reference<Fluid> holder = BuiltInRegistries.FLUID.createIntrusiveHolder(this);
    private final FluidType type;

    /**
     * The game's fluids take no constructor argument.
     */
    public Fluid(FluidType type) { this.type = type; }
    public Holder.Reference<Fluid> builtInRegistryHolder() { return holder; }
    public FluidType getFluidType() { return type; }
}
