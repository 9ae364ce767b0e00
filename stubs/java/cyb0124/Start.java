// Stand-in for what NeoForge does to start the mod: builds it with a mod bus, posts the registration events, plays a short game.
package cyb0124;

import cyb0124.curvy_pipes.Mod;
import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.common.CommonHandler;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Start {
    // One line per step; a step that gives nothing back stops the start (uncaught, so the exit code is non-zero).
    private static void step(String what, Object result) {
        System.out.println(what + ": " + result);
        if (result == null || result.equals(false)) throw new IllegalStateException(what + " failed");
    }

    private static Object lastCall() {
        return StandInCore.calls.get(StandInCore.calls.size() - 1);
    }

    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        ModList.mods.addAll(List.of("curvy_pipes", "iris", "ae2", "computercraft", "gtceu", "jei", "roughlyenoughitems", "architectury", "emi"));
        var modBus = BusBuilder.builder().build();
        new Mod(modBus);
        step("mod constructed, natives bound, config pipes", StandInCore.pipes);
        // Only the item, creative tab and menu registries get a RegisterEvent here. NeoForge posts
        // one for every registry, so a handler for any other registry never runs in this start.
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        step("registered pipe items", StandInCore.items.stream().map(BuiltInRegistries.ITEM::getKey).toList());
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("curvy_pipes", "creative_tab"));
        step("creative tab", tab.getDisplayName().getString() + ", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
        modBus.post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
        step("menu type curvy_pipes:0 registered", BuiltInRegistries.MENU.getValue(Identifier.fromNamespaceAndPath("curvy_pipes", "0")) == BaseMenu.TYPE);
        modBus.post(new FMLCommonSetupEvent());
        step("common setup", lastCall());
        modBus.post(new RegisterPayloadHandlersEvent());
        step("payload types", PayloadRegistrar.PAYLOADS.keySet());

        var game = NeoForge.EVENT_BUS;
        var level = new ServerLevel(Level.OVERWORLD);
        game.post(new LevelEvent.Load(level));
        step("level loaded, bytes handed to the image", StandInCore.levels.get(level).length);
        var player = new ServerPlayer(level);
        PacketDistributor.connect(player);
        var chunk = level.getChunk(0, 0);
        step("chunk loaded", lastCall());
        game.post(new ChunkWatchEvent.Watch(player, chunk.getPos(), level));
        step("chunk watched", lastCall());
        // Each tick posts only ServerTickEvent.Post, while a NeoForge server posts a Pre before
        // the Post every tick.
        for (var i = 0; i < 3; i++) game.post(new ServerTickEvent.Post());
        step("server ticks", StandInCore.calls.stream().filter(c -> c.get(0).equals("tick")).count());
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), new ItemStack(StandInCore.items.get(0)));
        var click = game.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        step("right-click with a pipe", lastCall() + ", canceled " + click.isCanceled());

        var managers = new MultiPackResourceManager(PackType.CLIENT_RESOURCES).namespacedManagers;
        CommonHandler.loadResources(managers, PackType.CLIENT_RESOURCES);
        var name = "items/" + StandInCore.pipes.get(0) + ".json";
        try (var in = managers.get("curvy_pipes").getResource(Identifier.fromNamespaceAndPath("curvy_pipes", name)).orElseThrow().open()) {
            step("client resource " + name, new String(in.readAllBytes()));
        }

        var storage = level.getDataStorage();
        storage.saveAndJoin();
        game.post(new LevelEvent.Unload(level));
        step("saved and unloaded, levels left in the image", StandInCore.levels.size());
        var reloaded = new ServerLevel(Level.OVERWORLD, storage);
        game.post(new LevelEvent.Load(reloaded));
        step("reloaded, the saved bytes back in the image", StandInCore.levels.get(reloaded).length);
    }
}
