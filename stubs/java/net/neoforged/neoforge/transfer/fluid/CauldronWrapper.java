// Stand-in for NeoForge's CauldronWrapper (1000 water at a time).
package net.neoforged.neoforge.transfer.fluid;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class CauldronWrapper extends FluidStacksResourceHandler {
    private static final FluidResource WATER = FluidResource.of(new FluidStack(Fluids.WATER, 1));
    private final Level level;
    private final BlockPos pos;

    public CauldronWrapper(Level level, BlockPos pos) {
        super(1, 1000);
        this.level = level;
        this.pos = pos;
        set(0, WATER, level.getBlockState(pos).is(Blocks.WATER_CAULDRON) ? 1000 : 0);
    }

    /**
     * Only water is accepted here; NeoForge's cauldron wrapper also handles lava cauldrons.
     */
    public int insert(int index, FluidResource resource, int amount, Transaction tx) { return amount < 1000 || !resource.equals(WATER) ? 0 : super.insert(index, resource, 1000, tx); }
    public int extract(int index, FluidResource resource, int amount, Transaction tx) { return amount < 1000 ? 0 : super.extract(index, resource, 1000, tx); }

    protected void onRootCommit(List<Map.Entry<FluidResource, Integer>> originalState) {
        level.setBlock(pos, (getAmountAsInt(0) > 0 ? Blocks.WATER_CAULDRON : Blocks.CAULDRON).defaultBlockState(), 3);
    }
}
