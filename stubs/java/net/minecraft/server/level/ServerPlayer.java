// Stand-in for Minecraft 1.21.11's net.minecraft.server.level.ServerPlayer (the game is not available here).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<byte[]> sentMenuData = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level, "Player");
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        var menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null)
            return OptionalInt.empty();
        // Replaces the old menu without closing it, which the game does first, and stores the
        // extra data instead of sending it.
        containerMenu = menu;
        var buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        sentMenuData.add(buf.toByteArray());
        return OptionalInt.of(containerCounter);
    }
}
