/*
 * Tests CommonHandler's helpers that collect, count and use up a player's stacks of one item, give
 * items with overflow dropped, and spawn item entities. gatherStacks returns a Stack of the
 * matching stacks, which countStacks sums and consumeStacks uses up. Each test gets a fresh level
 * and player from the instance fields.
 */
package cyb0124.curvy_pipes.common;

import static cyb0124.curvy_pipes.Game.call;
import static org.junit.jupiter.api.Assertions.*;

import cyb0124.curvy_pipes.Game;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class PlayerStacksTest {
    static { Game.start(); }
    static final Class<?> H = CommonHandler.class;

    final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    final ServerPlayer player = new ServerPlayer(level);

    @Test
    @SuppressWarnings("unchecked")
    void gatherCountConsume() throws Throwable {
        var inv = player.getInventory();
        var a = new ItemStack(Items.IRON_INGOT, 5);
        var sel = new ItemStack(Items.IRON_INGOT, 10);
        var off = new ItemStack(Items.IRON_INGOT, 7);
        inv.setItem(0, a);
        inv.setItem(2, new ItemStack(Items.STONE, 9));
        inv.setItem(3, sel);
        inv.setSelectedSlot(3);
        inv.setItem(Inventory.SLOT_OFFHAND, off);
        // For this layout the order is the selected slot, then the main inventory, then the
        // offhand; the stone in slot 2 is skipped.
        var stacks = (Stack<ItemStack>) call(H, "gatherStacks", player, Items.IRON_INGOT);
        assertEquals(3, stacks.size());
        assertSame(sel, stacks.get(0));
        assertSame(a, stacks.get(1));
        assertSame(off, stacks.get(2));
        // 10 + 5 + 7 = 22.
        assertEquals(22, call(H, "countStacks", stacks));
        // Taking 15 works from the end of the Stack. The offhand 7 and slot 0's 5 are used up and
        // removed, and the remaining 3 come from the selected stack, leaving 7.
        call(H, "consumeStacks", player, stacks, 15);
        assertEquals(List.of(sel), stacks);
        assertTrue(player.getOffhandItem().isEmpty());
        assertTrue(inv.getItem(0).isEmpty());
        assertEquals(7, inv.getItem(3).getCount());
        // checkInstabuild follows the player's instabuild ability.
        assertEquals(false, call(H, "checkInstabuild", player));
        player.getAbilities().instabuild = true;
        assertEquals(true, call(H, "checkInstabuild", player));
    }

    @Test
    void giveAndSpawn() throws Throwable {
        var inv = player.getInventory();
        // Every main slot but 7 holds one stone, so slot 7 is the only place iron can go.
        for (var i = 0; i < 36; i++)
            if (i != 7) inv.setItem(i, new ItemStack(Items.STONE, 1));
        player.setPos(1, 2, 3);
        // All 10 fit in slot 7, so no entity is spawned.
        call(H, "giveStack", player, Items.IRON_INGOT, 10);
        assertEquals(10, inv.getItem(7).getCount());
        assertTrue(level.getAllEntities().isEmpty());
        // Of 100 more, 54 fill slot 7 to 64 and 46 drop as an item entity at the player's
        // position, with z 3.
        call(H, "giveStack", player, Items.IRON_INGOT, 100);
        assertEquals(64, inv.getItem(7).getCount());
        var dropped = (ItemEntity) level.getAllEntities().get(0);
        assertEquals(46, dropped.getItem().getCount());
        assertEquals(3, dropped.getZ());
        call(H, "spawnStack", level, Items.STONE, 5, 4.5, 6.0, 7.5);
        var spawned = (ItemEntity) level.getAllEntities().get(1);
        // spawnStack sets the count, a pickup delay of 10, and the exact coordinates given.
        assertEquals(List.of(5, 10, 4.5, 6.0, 7.5), List.of(spawned.getItem().getCount(), spawned.pickupDelay, spawned.getX(), spawned.getY(), spawned.getZ()));
        assertTrue(spawned.getItem().is(Items.STONE));
    }
}
