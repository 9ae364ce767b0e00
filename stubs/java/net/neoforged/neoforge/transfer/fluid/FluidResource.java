// Stand-in for NeoForge's FluidResource.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.FluidStack;

public record FluidResource(Fluid fluid, DataComponentPatch patch) {
    public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY, DataComponentPatch.EMPTY);

    public static FluidResource of(FluidStack stack) { return stack.isEmpty() ? EMPTY : new FluidResource(stack.getFluid(), stack.getComponentsPatch()); }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public FluidStack toStack(int amount) { return new FluidStack(fluid.builtInRegistryHolder(), amount, patch); }
}
