/*
 * Wraps a block's item capability, found at a position and side, and reads its contents grouped by
 * distinct item. read fills slots with a pair per slot: an index into the distinct-item list, then
 * the count. items and hashes hold each distinct item in first-seen order, with its id and patch
 * hash. extract and insert act on one slot inside a transaction the caller supplies and commits.
 */
package cyb0124.curvy_pipes.inv;

import cyb0124.curvy_pipes.common.CommonHandler;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

class ItemInv extends Typical<ResourceHandler<ItemResource>>{
    private ItemStack[] items;
    private int[] slots;
    private int[] hashes;

    private ItemInv(ResourceHandler<ItemResource> inner){ super(inner, true); }

    private static ItemInv resolve(ServerLevel level, int x, int y, int z, byte dir){
        if(level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null) return null;
        var cap = level.getCapability(Capabilities.Item.BLOCK, new BlockPos(x, y, z), Direction.from3DDataValue(dir));
        return cap == null ? null : new ItemInv(cap);
    }

    private void read(){
        int nSlots = inner.size();
        slots = new int[nSlots * 2];
        // A linked map keeps insertion order, so walking keySet later matches the indices handed
        // out here.
        var map = new Object2IntLinkedOpenHashMap<ItemResource>();
        for(int i = 0; i != nSlots; i++){
            var resource = inner.getResource(i);
            if(resource.isEmpty()) continue;
            int qty = inner.getAmountAsInt(i);
            if(qty <= 0) continue;
            int oldSize = map.size();
            // The new index equals the map size before insertion. Slots holding A, B, A get
            // indices 0, 1, 0. Empty slots keep 0 with count 0.
            slots[i * 2] = map.computeIfAbsent(resource, ignored -> oldSize);
            slots[i * 2 + 1] = qty;
        }
        int size = map.size();
        items = new ItemStack[size];
        hashes = new int[size * 2];
        int i = 0;
        for(var resource : map.keySet()){
            ItemStack stack = resource.toStack(1);
            items[i] = stack;
            hashes[i * 2] = CommonHandler.itemId(stack);
            hashes[i * 2 + 1] = CommonHandler.itemPatchHash(stack);
            i++;
        }
    }

    /**
     * The caller's transaction decides whether this extraction is kept.
     */
    private int extract(Transaction txn, int slot, ItemStack item, int qty){ return inner.extract(slot, ItemResource.of(item), qty, txn); }

    private int insert(Transaction txn, int slot, ItemStack item, int qty){ return inner.insert(slot, ItemResource.of(item), qty, txn); }
}
