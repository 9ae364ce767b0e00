/*
 * Exposes one block position in a chunk as a Forge fluid handler that moves fluid only in whole
 * 1000-unit amounts by replacing the block state. fill turns a block of f_50256_ into one of two
 * states, depending on which of two fluids is offered, and drain turns either state back into
 * f_50256_. The fluid-typed drain checks for a match through a simulated call to the amount-based
 * drain. The tank query methods throw, so callers may use only fill and drain.
 */
package cyb0124.curvy_pipes.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

class CauldronHandler implements IFluidHandler {
    private final LevelChunk chunk;
    private final BlockPos pos;

    CauldronHandler(LevelChunk chunk, BlockPos pos) {
        this.chunk = chunk;
        this.pos = pos;
    }

    @Override
    public int getTanks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getTankCapacity(int tank) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int fill(FluidStack stack, FluidAction action) {
        // Offers below 1000 are refused entirely, and larger offers still take only 1000; for
        // example, offering 2500 returns 1000.
        if (stack.getAmount() < 1000) return 0;
        var state = chunk.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50256_)) return 0;
        if (stack.getFluid().m_6212_(Fluids.f_76195_)) {
            // Under SIMULATE the block is left unchanged but the same 1000 is reported, so
            // simulated and executed calls agree.
            if (action.execute()) {
                chunk.m_62953_().m_7731_(pos, Blocks.f_152477_.m_49966_(), 3);
            }
            return 1000;
        } else if (stack.getFluid().m_6212_(Fluids.f_76193_)) {
            if (action.execute()) {
                // The layer property is set to 3, the level the amount-based drain requires before
                // it gives this fluid back.
                chunk.m_62953_().m_7731_(pos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 3);
            }
            return 1000;
        }
        return 0;
    }

    @Override
    public FluidStack drain(FluidStack stack, FluidAction action) {
        // Simulating first leaves the block untouched when the requested fluid differs; for
        // example, asking for 1500 of a matching fluid returns 1000, not 1500.
        var capped = drain(stack.getAmount(), FluidAction.SIMULATE);
        if (capped.isEmpty() || !capped.getFluid().m_6212_(stack.getFluid())) return FluidStack.EMPTY;
        if (action.execute()) chunk.m_62953_().m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
        return capped;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (maxDrain < 1000) return FluidStack.EMPTY;
        BlockState state = chunk.m_8055_(pos);
        FluidStack fluid;
        // Only a full layered cauldron can be drained as a whole bucket.
        if (state.m_60713_(Blocks.f_152477_)) fluid = new FluidStack(Fluids.f_76195_, 1000);
        else if (state.m_60713_(Blocks.f_152476_) && state.m_61143_(LayeredCauldronBlock.f_153514_) >= 3) fluid = new FluidStack(Fluids.f_76193_, 1000);
        else return FluidStack.EMPTY;
        if (action.execute()) chunk.m_62953_().m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
        return fluid;
    }
}
