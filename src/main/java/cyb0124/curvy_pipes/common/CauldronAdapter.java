/*
 * Exposes one block position in a chunk as a one-tank fluid handler that moves fluid only in whole
 * amounts of 1000. getFluidInTank reads the current block state and maps it to a fluid stack. fill
 * swaps the block f_50256_ for f_152477_, or for f_152476_ with f_153514_ set to 3. Both drain
 * overloads rely on getFluidInTank and reset the block to f_50256_. Capacity and validity queries
 * throw UnsupportedOperationException.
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

class CauldronAdapter implements IFluidHandler{
    private final LevelChunk chunk;
    private final BlockPos pos;
    CauldronAdapter(LevelChunk chunk, BlockPos pos){this.chunk = chunk; this.pos = pos;}
    @Override public int getTanks(){return 1;}
    @Override public int getTankCapacity(int tank){throw new UnsupportedOperationException();}
    @Override public boolean isFluidValid(int tank, FluidStack stack){throw new UnsupportedOperationException();}
    @Override
    public FluidStack getFluidInTank(int tank){
        // The state is read fresh on every call, so the result follows the world without any
        // cached copy.
        BlockState state = chunk.m_8055_(pos);
        if(state.m_60713_(Blocks.f_152477_))
            return new FluidStack(Fluids.f_76195_, 1000);
        else return state.m_60713_(Blocks.f_152476_) && state.m_61143_(LayeredCauldronBlock.f_153514_) >= 3 ? new FluidStack(Fluids.f_76193_, 1000) : FluidStack.EMPTY;
    }
    // Block updates use flag 3 (notify neighbours and send to clients).
    @Override
    public int fill(FluidStack stack, FluidAction action){
        // Partial amounts are refused, so 999 returns 0; a larger stack still takes only 1000.
        if(stack.getAmount() < 1000) return 0;
        if(!chunk.m_8055_(pos).m_60713_(Blocks.f_50256_)) return 0;
        if(stack.getFluid().m_6212_(Fluids.f_76195_)){
            // On SIMULATE the same 1000 is returned but the block is left unchanged.
            if(action.execute()) chunk.m_62953_().m_7731_(pos, Blocks.f_152477_.m_49966_(), 3);
            return 1000;
        } else if(stack.getFluid().m_6212_(Fluids.f_76193_)){
            // Setting f_153514_ to 3 meets the threshold in getFluidInTank, so a later read
            // reports 1000.
            if(action.execute()) chunk.m_62953_().m_7731_(pos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 3);
            return 1000;
        } else return 0;
    }
    @Override
    public FluidStack drain(FluidStack stack, FluidAction action){
        // Simulating first means nothing changes before the requested fluid is checked against the
        // stored one.
        var drained = drain(stack.getAmount(), FluidAction.SIMULATE);
        if(drained.isEmpty() || !drained.getFluid().m_6212_(stack.getFluid()))
            return FluidStack.EMPTY;
        if(action.execute())
            chunk.m_62953_().m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
        return drained;
    }
    @Override
    public FluidStack drain(int maxDrain, FluidAction action){
        if(maxDrain < 1000) return FluidStack.EMPTY;
        var drained = getFluidInTank(0);
        // A block that reports EMPTY, including f_152476_ below the threshold, is never
        // overwritten.
        if(action.execute() && !drained.isEmpty())
            chunk.m_62953_().m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
        return drained;
    }
}
