// Stand-in for NeoForge's FluidStack.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.*;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    public static final Codec<FluidStack> CODEC = DataComponentPatch.stackCodec(BuiltInRegistries.FLUID, "amount", s -> s.getFluid().builtInRegistryHolder(), FluidStack::getAmount, FluidStack::getComponentsPatch, FluidStack::new);
    private final Fluid fluid;
    private int amount;
    private final DataComponentPatch patch;

    public FluidStack(Holder<Fluid> fluid, int amount, DataComponentPatch patch) {
        this.fluid = fluid.value();
        this.amount = amount;
        this.patch = patch;
    }

    public FluidStack(Fluid fluid, int amount) { this(fluid.builtInRegistryHolder(), amount, DataComponentPatch.EMPTY); }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public DataComponentPatch getComponentsPatch() { return patch; }
    /**
     * An empty stack copies to a new object here, whereas NeoForge returns the shared EMPTY.
     */
    public FluidStack copy() { return new FluidStack(fluid.builtInRegistryHolder(), amount, patch); }
}
