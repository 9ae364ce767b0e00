/*
 * Tests BaseMenu on both sides. On the client a menu is built from packet bytes; on the server it
 * is opened with a blob sent to the player; shift-click then moves stacks between inventory
 * sections. clientMenu writes BLOB as a length-prefixed byte array and lets BaseMenu.TYPE build
 * the menu from that buffer. The player and inventory are instance fields, so each test starts
 * with an empty inventory.
 */
package cyb0124.curvy_pipes.common;

import static cyb0124.curvy_pipes.Game.call;
import static org.junit.jupiter.api.Assertions.*;

import cyb0124.StandInMenu;
import cyb0124.curvy_pipes.Game;

import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class MenuTest {
    static { Game.start(); }

    static final byte[] BLOB = {0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0, 5};
    final ServerPlayer player = new ServerPlayer(new ServerLevel(Level.OVERWORLD));
    final Inventory inv = player.getInventory();

    BaseMenu clientMenu(int id) {
        var buf = new RegistryFriendlyByteBuf();
        buf.writeByteArray(BLOB);
        return BaseMenu.TYPE.create(id, inv, buf);
    }

    @Test
    void clientMenuFromPacket() {
        for (var i = 0; i < 36; i++)
            inv.setItem(i, new ItemStack(Items.STONE, i + 1));
        // The menu type builds a StandInMenu, whose parsed areas and slots are read directly
        // below.
        var menu = (StandInMenu) clientMenu(7);
        assertArrayEquals(new int[]{2, 3, 4, 5}, menu.areas[0]);
        assertEquals(7, menu.containerId);
        assertEquals(36, menu.slots.size());
        // Menu slots 0 to 26 show inventory slots 9 to 35 and slots 27 to 35 show the hotbar 0 to
        // 8. So menu slot 0 holds 10 items (inventory 9) and slot 27 holds 1 (inventory 0).
        for (var k = 0; k < 36; k++)
            assertEquals(k < 27 ? k + 10 : k - 26, menu.getSlot(k).getItem().getCount());
    }

    @Test
    void serverOpenSendsBlob() throws Throwable {
        var menu = new StandInMenu(new byte[0]);
        call(BaseMenu.class, "open", player, menu, BLOB);
        assertSame(menu, player.containerMenu);
        // The first container opened for this player gets id 1.
        assertEquals(1, menu.containerId);
        assertEquals(36, menu.slots.size());
        assertSame(inv, menu.getSlot(0).container);
        // The first entry in sentMenuData, read back as a byte array, equals BLOB.
        assertArrayEquals(BLOB, new FriendlyByteBuf(player.sentMenuData.get(0)).readByteArray());
    }

    @Test
    void quickMove() {
        var menu = clientMenu(1);
        inv.setItem(9, new ItemStack(Items.STONE, 10));
        inv.setItem(0, new ItemStack(Items.STONE, 60));
        // Menu slot 0 is inventory 9 with 10 stone. Four fill hotbar slot 0 from 60 to 64, the
        // other 6 go to hotbar slot 1, and the source empties.
        menu.quickMoveStack(player, 0);
        assertEquals(64, inv.getItem(0).getCount());
        assertEquals(6, inv.getItem(1).getCount());
        assertTrue(inv.getItem(9).isEmpty());
        // Menu slot 27 is hotbar slot 0. Its 64 stone move into the main inventory at slot 9.
        menu.quickMoveStack(player, 27);
        assertEquals(64, inv.getItem(9).getCount());
        assertTrue(inv.getItem(0).isEmpty());
        for (var i = 0; i < 9; i++)
            inv.setItem(i, new ItemStack(Items.IRON_INGOT, 64));
        // With the hotbar full of iron, the 64 stone in inventory 9 cannot move; the result is
        // EMPTY and the stack stays. An empty source slot also returns EMPTY.
        assertSame(ItemStack.EMPTY, menu.quickMoveStack(player, 0));
        assertEquals(64, inv.getItem(9).getCount());
        assertSame(ItemStack.EMPTY, menu.quickMoveStack(player, 1));
    }
}
