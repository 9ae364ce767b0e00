// Stand-in for Architectury's FluidStack (the mod is not available here).
package dev.architectury.fluid;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public record FluidStack(Fluid getFluid, long getAmount, DataComponentPatch getPatch) {
    public static FluidStack create(Fluid fluid, long amount, DataComponentPatch patch) { return new FluidStack(fluid, amount, patch); }

    public boolean isEmpty() { return getFluid == Fluids.EMPTY || getAmount <= 0; }
}
