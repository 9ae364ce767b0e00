/*
 * Tests the inv package's item, fluid and energy adapters against a small fake level. The
 * constructor registers capability providers for a test block at x 0 and 1 and places a cauldron
 * at x 2, all at y 64, z 0. Each test calls the adapters' resolve and instance methods by name
 * through Game.call, reads their cached fields by reflection, and checks them against the handlers
 * it filled in. Since the handlers are instance fields, JUnit's default per-method instance gives
 * each test empty ones.
 */
package cyb0124.curvy_pipes.inv;

import static cyb0124.curvy_pipes.Game.call;
import static org.junit.jupiter.api.Assertions.*;

import cyb0124.curvy_pipes.Game;
import cyb0124.curvy_pipes.common.CommonHandler;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.fluid.*;
import net.neoforged.neoforge.transfer.item.*;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.Test;

class TransferTest {
    static { Game.start(); }

    static final Class<?> H = CommonHandler.class;

    static final Block BLOCK = new Block(Shapes.block(), Shapes.block());
    final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    final ItemStacksResourceHandler items = new ItemStacksResourceHandler(5);
    /**
     * Tank 0 has three slots and tank 1 has one; the providers pick a tank by block x, so the
     * array index equals x.
     */
    final FluidStacksResourceHandler[] tanks = {new FluidStacksResourceHandler(3, 1000), new FluidStacksResourceHandler(1, 1000)};
    final SimpleEnergyHandler[] energy = {new SimpleEnergyHandler(1000, 1000, 100), new SimpleEnergyHandler(1000, 1000, 100)};
    final FluidStack water = new FluidStack(Fluids.WATER, 1), lava = new FluidStack(Fluids.LAVA, 1);

    TransferTest() {
        var e = new RegisterCapabilitiesEvent();
        // Items are exposed only on the UP side, so direction byte 1 resolves and byte 0 gives
        // null.
        e.registerBlock(Capabilities.Item.BLOCK, (l, p, s, be, side) -> side == Direction.UP ? items : null, BLOCK);
        // The fluid and energy providers ignore the side and index by x, which works only for x 0
        // and 1, where BLOCK sits.
        e.registerBlock(Capabilities.Fluid.BLOCK, (l, p, s, be, side) -> tanks[p.getX()], BLOCK);
        e.registerBlock(Capabilities.Energy.BLOCK, (l, p, s, be, side) -> energy[p.getX()], BLOCK);
        level.setBlock(new BlockPos(0, 64, 0), BLOCK.defaultBlockState(), 2);
        level.setBlock(new BlockPos(1, 64, 0), BLOCK.defaultBlockState(), 2);
        // No provider is registered for the cauldron, yet the tests expect FluidInv to resolve it
        // with split false and to refuse a transfer into it.
        level.setBlock(new BlockPos(2, 64, 0), Blocks.CAULDRON.defaultBlockState(), 2);
    }

    /**
     * getDeclaredField looks only at c itself, not its superclasses, so an inherited field must be
     * read through its declaring class, as split is read through Typical.
     */
    static Object get(Class<?> c, Object o, String name) throws ReflectiveOperationException {
        var f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    Object resolve(Class<?> c, int x, int dir) throws Throwable {
        return call(c, "resolve", level, x, 64, 0, (byte) dir);
    }

    @Test
    void itemInv() throws Throwable {
        assertNull(resolve(ItemInv.class, 0, 0));
        // x 100 lies in chunk 100 >> 4 = 6, which holds no block; the next line checks that
        // resolving did not load that chunk.
        assertNull(resolve(ItemInv.class, 100, 1));
        assertNull(level.getChunkSource().getChunkNow(6, 0));
        var inv = resolve(ItemInv.class, 0, 1);
        var stone = new ItemStack(Items.STONE);
        var tag = new CompoundTag();
        tag.putString("k", "v");
        var named = new ItemStack(Items.STONE);
        named.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // Slot layout: 0 holds 5 stone, 1 is empty, 2 holds 7 iron, 3 holds 3 stone, 4 holds 2
        // stone with custom data.
        items.set(0, ItemResource.of(stone), 5);
        var iron = new ItemStack(Items.IRON_INGOT);
        items.set(2, ItemResource.of(iron), 7);
        items.set(3, ItemResource.of(stone), 3);
        items.set(4, ItemResource.of(named), 2);
        call(inv, "read");
        // slots holds a kind index and a count for each slot: slot 3 reuses stone's kind 0, the
        // custom-data stone gets its own kind 2, and empty slot 1 reads as kind 0 with count 0.
        assertArrayEquals(new int[]{0, 5, 0, 0, 1, 7, 0, 3, 2, 2}, (int[]) get(ItemInv.class, inv, "slots"));
        var kinds = (ItemStack[]) get(ItemInv.class, inv, "items");
        assertEquals(3, kinds.length);
        assertTrue(ItemStack.isSameItemSameComponents(named, kinds[2]));
        assertEquals(1, kinds[2].getCount());
        // Two ints per kind, item id then component-patch hash, so plain stone and custom-data
        // stone share an id but differ in the hash.
        assertArrayEquals(new int[]{CommonHandler.itemId(stone), CommonHandler.itemPatchHash(stone), CommonHandler.itemId(iron),
                CommonHandler.itemPatchHash(iron), CommonHandler.itemId(stone), CommonHandler.itemPatchHash(named)}, (int[]) get(ItemInv.class, inv, "hashes"));
        // The transaction closes without a commit, so the reported extraction is rolled back and
        // slot 3 keeps its 3 stone.
        try (var txn = Transaction.openRoot()) {
            assertEquals(3, call(inv, "extract", txn, 3, stone, 3));
        }
        assertEquals(3, items.getAmountAsInt(3));
        // Extract and insert in one committed transaction: the 4 stone land in slot 1 as asked
        // rather than merging into slot 0, and slot 3 empties.
        try (var txn = Transaction.openRoot()) {
            call(inv, "extract", txn, 3, stone, 3);
            assertEquals(4, call(inv, "insert", txn, 1, stone, 4));
            txn.commit();
        }
        assertEquals(0, items.getAmountAsInt(3));
        assertEquals(4, items.getAmountAsInt(1));
        assertEquals(5, items.getAmountAsInt(0));
    }

    @Test
    void fluidInvRead() throws Throwable {
        assertNull(resolve(FluidInv.class, 100, 0));
        assertNull(level.getChunkSource().getChunkNow(6, 0));
        assertNull(resolve(FluidInv.class, 3, 0));
        assertEquals(false, get(Typical.class, resolve(FluidInv.class, 2, 0), "split"));
        var inv = resolve(FluidInv.class, 0, 0);
        assertEquals(true, get(Typical.class, inv, "split"));
        tanks[0].set(0, FluidResource.of(water), 500);
        tanks[0].set(2, FluidResource.of(lava), 200);
        call(inv, "read");
        var fluids = (FluidStack[]) get(FluidInv.class, inv, "fluids");
        assertEquals(1, fluids[0].getAmount());
        assertNull(fluids[1]);
        assertSame(Fluids.LAVA, fluids[2].getFluid());
        // Two longs per tank slot, fluid pre-hash then amount, and 0, 0 for empty slot 1.
        assertArrayEquals(new long[]{CommonHandler.fluidAndPatchPreHash(water), 500, 0, 0, CommonHandler.fluidAndPatchPreHash(lava), 200},
                (long[]) get(FluidInv.class, inv, "hashes"));
        assertEquals(500, call(inv, "probe", water));
        assertEquals(500, tanks[0].getAmountAsInt(0));
    }

    @Test
    void fluidTransfer() throws Throwable {
        tanks[0].set(0, FluidResource.of(water), 500);
        var src = resolve(FluidInv.class, 0, 0);
        assertEquals(300, call(src, "transfer", resolve(FluidInv.class, 1, 0), water, 300));
        assertEquals(200, tanks[0].getAmountAsInt(0));
        assertEquals(300, tanks[1].getAmountAsInt(0));
        // Asking for 1000 water into the cauldron, with only 200 in the source, returns -1000 and
        // moves nothing: the source keeps 200 and the cauldron stays.
        assertEquals(-1000, call(src, "transfer", resolve(FluidInv.class, 2, 0), water, 1000));
        assertEquals(200, tanks[0].getAmountAsInt(0));
        assertTrue(level.getBlockState(new BlockPos(2, 64, 0)).is(Blocks.CAULDRON));
    }

    @Test
    void energy() throws Throwable {
        assertNull(call(H, "resolveEnergyCap", level, 100, 64, 0, (byte) 0));
        assertNull(level.getChunkSource().getChunkNow(6, 0));
        var src = call(H, "resolveEnergyCap", level, 0, 64, 0, (byte) 0);
        var dst = call(H, "resolveEnergyCap", level, 1, 64, 0, (byte) 0);
        energy[0].set(500);
        // probe gives 100 rather than the 500 stored, which matches the source's per-operation
        // extraction limit, and it drains nothing.
        assertEquals(100, call(H, "probe", src));
        assertEquals(500, energy[0].getAmountAsInt());
        assertEquals(80, call(H, "transfer", src, dst, 80));
        // 300 is over that limit of 100, so the call returns -300 and moves nothing: 500 - 80 =
        // 420 stay in the source and the sink holds only the earlier 80.
        assertEquals(-300, call(H, "transfer", src, dst, 300));
        assertEquals(420, energy[0].getAmountAsInt());
        assertEquals(80, energy[1].getAmountAsInt());
    }
}
