/*
 * A container menu whose concrete instances come from native code, built from a byte blob. On the
 * server, open passes the blob as extra data to openMenu and initialises the given menu in
 * createMenu. On the client, the TYPE factory reads the blob back, builds the menu with the native
 * open, and initialises it the same way. Both paths set playerInv before init, because
 * playerInvSlots and playerInvName read it.
 */
package cyb0124.curvy_pipes.common;

import cyb0124.curvy_pipes.Mod;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public abstract class BaseMenu extends AbstractContainerMenu {
    /**
     * Set once by register; the constructor passes it to the superclass, so menus must be built
     * after registration.
     */
    public static MenuType<BaseMenu> TYPE;
    private Inventory playerInv;

    private native void init(int pId);

    protected BaseMenu(int pId) {
        super(TYPE, pId);
    }

    // Entry
    private static native BaseMenu open(byte[] blob);
    /**
     * Adds 36 player slots: i 0 to 26 map to main inventory indices 9 to 35, and i 27 to 35 map to
     * hotbar indices 0 to 8 (i=27 gives 0). The result holds every slot the menu has, including
     * any added earlier.
     */
    private Slot[] playerInvSlots() {
        for (var i = 0; i < 36; i++)
            addSlot(new Slot(playerInv, i < 27 ? i + 9 : i - 27, 0, 0));
        return slots.toArray(Slot[]::new);
    }
    private Component playerInvName() { return playerInv.getDisplayName(); }
    private static void open(ServerPlayer player, BaseMenu menu, byte[] blob) {
        player.openMenu(new MenuProvider() {
            public Component getDisplayName() { return Component.translatable("curvy_pipes.title"); }
            public AbstractContainerMenu createMenu(int pId, Inventory pPlayerInventory, Player pPlayer) {
                menu.playerInv = pPlayerInventory;
                menu.init(pId);
                return menu;
            }
        }, buf -> buf.writeByteArray(blob));
    }

    @Override
    public ItemStack quickMoveStack(Player pPlayer, int pIndex) {
        var slot = getSlot(pIndex);
        var stack = slot.getItem();
        if (stack.isEmpty())
            return ItemStack.EMPTY;
        var oldCount = stack.getCount();
        if (pIndex < 27)
            moveItemStackTo(stack, 27, 36, false);
        else
            moveItemStackTo(stack, 0, 27, false);
        if (stack.getCount() == oldCount)
            return ItemStack.EMPTY;
        slot.onTake(pPlayer, stack);
        return stack;
    }

    public static void register(Registry<MenuType<?>> reg) {
        // Repeat calls do nothing, so the type is created and registered only once.
        if (TYPE != null) return;
        TYPE = IMenuTypeExtension.create((pId, pPlayerInventory, pData) -> {
            try {
                var menu = open(pData.readByteArray());
                menu.playerInv = pPlayerInventory;
                menu.init(pId);
                return menu;
            } catch (Throwable e) {
                Mod.LOGGER.error("Failed to create menu", e);
                throw e;
            }
        });
        Registry.register(reg, Identifier.fromNamespaceAndPath("curvy_pipes", "0"), TYPE);
    }
}
