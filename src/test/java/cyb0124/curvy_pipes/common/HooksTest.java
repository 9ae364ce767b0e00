/*
 * Tests the mod's hooks in CommonHandler and NetHandler: recipe loading, the client resource pack,
 * network payloads in both directions, and item tooltips. The static block starts the game once
 * for the class. It then attaches a log4j appender to Mod.LOGGER so tests can check warning
 * messages through the shared `logged` list. That list is never cleared, so messages from every
 * test pile up and assertions use contains rather than equality. The payload test reads recorded
 * calls through GameEventsTest.mark and since.
 */
package cyb0124.curvy_pipes.common;

import static cyb0124.curvy_pipes.common.GameEventsTest.mark;
import static cyb0124.curvy_pipes.common.GameEventsTest.since;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;

import cyb0124.StandInCore;
import cyb0124.curvy_pipes.Game;
import cyb0124.curvy_pipes.Mod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

class HooksTest {
    /**
     * Holds the formatted message of each event the appender receives, shared by all tests in the
     * class.
     */
    static final List<String> logged = new ArrayList<>();

    static {
        // Game.start runs first in the static initializer, so it happens before any test or
        // appender setup.
        Game.start();
        // The log4j constructor takes a name, a null filter, a null layout, ignoreExceptions set
        // to true, and no properties.
        var appender = new AbstractAppender("HooksTest", null, null, true, Property.EMPTY_ARRAY) {
            public void append(LogEvent e) { logged.add(e.getMessage().getFormattedMessage()); }
        };
        appender.start();
        // addAppender and setLevel exist only on the log4j core Logger, so Mod.LOGGER must be that
        // class for the cast to work. At level WARN, messages below warning never reach the
        // appender, so the failure messages checked later must be logged at WARN or higher.
        var logger = (org.apache.logging.log4j.core.Logger) Mod.LOGGER;
        logger.addAppender(appender);
        logger.setLevel(org.apache.logging.log4j.Level.WARN);
    }

    static Identifier id(String path) { return Identifier.fromNamespaceAndPath("curvy_pipes", path); }

    @Test
    void recipesGoInAndAMalformedOneIsLoggedAndSkipped() {
        // Two entries are inserted at the front of StandInCore.recipes. The finally block removes
        // exactly the first two, so the shared list is restored even if applyRecipes throws.
        StandInCore.recipes.addAll(0, List.of("bad", "{"));
        var out = new HashMap<Identifier, Recipe<?>>();
        try {
            // applyRecipes gets a JSON serialization context over an empty registry access and
            // fills `out` keyed by recipe id.
            CommonHandler.applyRecipes(RegistryAccess.EMPTY.createSerializationContext(JsonOps.INSTANCE), out);
        } finally {
            StandInCore.recipes.subList(0, 2).clear();
        }
        // Only the three pipe recipes end up in `out`, so the inserted entries add no key.
        assertEquals(Set.of(id("item_pipe"), id("fluid_pipe"), id("energy_pipe")), out.keySet());
        // Each recipe's key matches the registry id of its shaped result item, for example
        // curvy_pipes:item_pipe yields the item_pipe item.
        out.forEach((k, r) -> assertEquals(k, BuiltInRegistries.ITEM.getKey(((ShapedRecipe) r).result().getItem())));
        assertTrue(logged.contains("Failed to apply recipe bad"));
    }

    @Test
    void clientPackServesTheImageFiles() throws Exception {
        var managers = new MultiPackResourceManager(PackType.CLIENT_RESOURCES).namespacedManagers;
        var mgr = managers.get("curvy_pipes");
        var file = id("items/item_pipe.json");
        // Loading for SERVER_DATA must leave the client manager without the item definition file.
        CommonHandler.loadResources(managers, PackType.SERVER_DATA);
        assertTrue(mgr.getResource(file).isEmpty());
        // An empty managers map is accepted without error before the real client load below.
        CommonHandler.loadResources(new HashMap<>(), PackType.CLIENT_RESOURCES);
        CommonHandler.loadResources(managers, PackType.CLIENT_RESOURCES);

        var res = mgr.getResource(file).orElseThrow();
        try (var in = res.open()) {
            // The raw bytes are decoded with the platform charset and checked only for a substring
            // naming the curvy_pipes:pipe type.
            assertTrue(new String(in.readAllBytes()).contains("\"type\": \"curvy_pipes:pipe\", \"model\": 0}"));
        }
        // The served file comes from a pack with id curvy_pipes whose only client namespace is
        // curvy_pipes.
        var pack = res.source();
        assertEquals("curvy_pipes", pack.packId());
        assertEquals(Set.of("curvy_pipes"), pack.getNamespaces(PackType.CLIENT_RESOURCES));
        // Exactly three item definitions are listed under "items". Listing "item" returns nothing,
        // so a path prefix only matches a whole folder name.
        assertEquals(Set.of(file, id("items/fluid_pipe.json"), id("items/energy_pipe.json")), mgr.listResources("items", x -> true).keySet());
        assertEquals(Map.of(), mgr.listResources("item", x -> true));
        // The pack lists nothing in the minecraft namespace; any callback fails the test with the
        // offending id.
        pack.listResources(PackType.CLIENT_RESOURCES, "minecraft", "items", (i, s) -> fail(i.toString()));
        assertTrue(mgr.getResource(id("lang/en_us.json")).isPresent());
    }

    @Test
    void payloadBytesReachTheImageBothWaysAndErrorsAreLogged() throws Throwable {
        // Exactly one payload type is registered, with id curvy_pipes:0 and version "0".
        assertEquals(Set.of(id("0")), PayloadRegistrar.PAYLOADS.keySet());
        assertEquals("0", PayloadRegistrar.PAYLOADS.get(id("0")).version());
        var player = new ServerPlayer(new ServerLevel(Level.OVERWORLD));
        PacketDistributor.connect(player);
        // The -1 byte checks that signed values arrive unchanged in both directions.
        var data = new byte[] {5, -1, 0};
        var n = mark();
        // With StandInCore.netError set, handling each packet fails with "oops". The hooks log
        // that failure rather than let Game.call throw. The finally clears the field so later
        // tests send normally.
        StandInCore.netError = "oops";
        try {
            Game.call(NetHandler.class, "sendToServer", data);
            Game.call(NetHandler.class, "sendToPlayer", player, data);
        } finally {
            StandInCore.netError = null;
        }
        // since(n) returns only the calls recorded after mark(). The first is handleC2S with the
        // sending player and the bytes; the second is handleS2C with the bytes alone.
        var calls = since(n);
        assertEquals(List.of("handleC2S", player), calls.get(0).subList(0, 2));
        assertArrayEquals(data, (byte[]) calls.get(0).get(2));
        assertEquals("handleS2C", calls.get(1).get(0));
        assertArrayEquals(data, (byte[]) calls.get(1).get(1));
        // Each failure message names its source: the player for client-to-server packets and
        // "server" for the other direction.
        assertTrue(logged.containsAll(List.of("Failed to handle packet from Player: oops", "Failed to handle packet from server: oops")));
    }

    @Test
    void tooltipIsDetailedUnlessOnAClientLevelWithoutShift() {
        var item = StandInCore.items.get(1);
        var lines = new ArrayList<String>();
        var client = new ClientLevel(Level.OVERWORLD);
        try {
            // Four tooltips are built: with no level, a server level, a client level without
            // shift, and a client level with shift. The shift flag is set after each call, so it
            // only takes effect on the next one. It becomes true after the third call, so only the
            // fourth call sees shift held.
            for (var level : new Level[] {null, new ServerLevel(Level.OVERWORLD), client, client}) {
                item.appendHoverText(new ItemStack(item), Item.TooltipContext.of(level), TooltipDisplay.DEFAULT, c -> lines.add(c.getString()), TooltipFlag.NORMAL);
                Minecraft.getInstance().shiftDown = level == client; // held for the last
            }
        } finally {
            // Shift is released even on failure, so other tests see the default state.
            Minecraft.getInstance().shiftDown = false;
        }
        var detailed = "Details of item " + Item.getId(item);
        // Only the client level without shift gives the short "Item <id>" line; the other three
        // give the detailed line.
        assertEquals(List.of(detailed, detailed, "Item " + Item.getId(item), detailed), lines);
    }
}
