/*
 * Wraps the fluid capability of a block, looked up at a given position and side, for reading and
 * moving fluids. resolve yields null when the chunk is not loaded or the block exposes no fluid
 * handler. read snapshots each tank's fluid and amount into parallel arrays. probe and transfer
 * each run inside their own root transaction, so any change they make is kept only when the
 * transaction is committed.
 */
package cyb0124.curvy_pipes.inv;

import cyb0124.curvy_pipes.common.CommonHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.CauldronWrapper;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

class FluidInv extends Typical<ResourceHandler<FluidResource>>{
    private FluidStack[] fluids;
    private long[] hashes;

    /**
     * Cauldron handlers are built with split false and every other handler with split true.
     */
    private FluidInv(ResourceHandler<FluidResource> inner){ super(inner, !(inner instanceof CauldronWrapper)); }

    private static FluidInv resolve(ServerLevel level, int x, int y, int z, byte dir){
        // Shifting by 4 turns block coordinates into chunk coordinates, so x = -1 gives chunk -1.
        // getChunkNow does not load chunks, so an unloaded area yields null.
        if(level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null) return null;
        var cap = level.getCapability(Capabilities.Fluid.BLOCK, new BlockPos(x, y, z), Direction.from3DDataValue(dir));
        return cap == null ? null : new FluidInv(cap);
    }

    private void read(){
        int nTanks = inner.size();
        fluids = new FluidStack[nTanks];
        // Each tank uses two longs: the fluid-and-patch hash, then the amount. Empty tanks keep a
        // null fluid and two zeros.
        hashes = new long[nTanks * 2];
        for(int i = 0; i != nTanks; i++){
            var resource = inner.getResource(i);
            if(resource.isEmpty()) continue;
            int qty = inner.getAmountAsInt(i);
            if(qty <= 0) continue;
            // The one-unit stack only identifies the fluid; the real amount is stored in hashes.
            FluidStack stack = resource.toStack(1);
            fluids[i] = stack;
            hashes[i * 2] = CommonHandler.fluidAndPatchPreHash(stack);
            hashes[i * 2 + 1] = qty;
        }
    }

    private int probe(FluidStack fluid){
        try(var txn = Transaction.openRoot()){
            // The transaction closes without a commit, so the extraction is undone and only the
            // available amount is reported.
            return inner.extract(FluidResource.of(fluid), Integer.MAX_VALUE, txn);
        }
    }

    // Returns the moved amount, or its negation if the source could not supply what the destination accepted.
    private int transfer(FluidInv dst, FluidStack fluid, int limit){
        var resource = FluidResource.of(fluid);
        try(var txn = Transaction.openRoot()){
            // Inserting first shows how much the destination takes. If it takes 500 and the source
            // yields 300, the method returns -500 and nothing commits.
            int used = dst.inner.insert(resource, limit, txn);
            if(used <= 0) return 0;
            if(inner.extract(resource, used, txn) != used) return -used;
            txn.commit();
            return used;
        }
    }
}
