/*
 * Checks configuration loading and registration against the shared booted game. The first test
 * expects the bundled default.yaml to be handed to the image and rewritten as
 * curvy_pipes_default.yaml, and a readable curvy_pipes.yaml to override it. The second checks item
 * keys and descriptions, the creative tab and the menu type, then reposts registration events into
 * fresh registries. Both tests restore the config and item list in finally blocks, because the
 * game state persists across tests in the JVM.
 */
package cyb0124.curvy_pipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cyb0124.StandInCore;
import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.common.CommonHandler;

import java.nio.file.Files;
import java.util.ArrayList;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class ModTest {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("curvy_pipes", path);
    }

    @Test
    void startHandsTheImageTheUserConfigOrTheDefaults() throws Exception {
        Game.start();
        var config = Game.DIR.resolve("config");
        // Read from the classpath, so the expected text is exactly the bundled resource.
        var defaults = new String(Mod.class.getResourceAsStream("/default.yaml").readAllBytes());
        assertEquals(defaults, StandInCore.config);
        // This file was already written during boot by Game's static block.
        assertEquals(defaults, Files.readString(config.resolve("curvy_pipes_default.yaml")));
        var user = config.resolve("curvy_pipes.yaml");
        try {
            Files.writeString(user, "pipes:\n  - mine\n");
            // Corrupting the defaults copy shows that loadConfig rewrites it from the resource
            // rather than reading it back.
            Files.writeString(config.resolve("curvy_pipes_default.yaml"), "edited");
            CommonHandler.loadConfig();
            assertEquals("pipes:\n  - mine\n", StandInCore.config);
            assertEquals("pipes:\n  - mine\n", Files.readString(user));
            assertEquals(defaults, Files.readString(config.resolve("curvy_pipes_default.yaml")));
            Files.delete(user);
            // A directory in place of the user file cannot be read as text; the expected result is
            // a fallback to the defaults, not an exception.
            Files.createDirectory(user);
            CommonHandler.loadConfig();
            assertEquals(defaults, StandInCore.config);
        } finally {
            // deleteIfExists removes the empty directory, and the reload puts the defaults back
            // for later tests.
            Files.deleteIfExists(user);
            CommonHandler.loadConfig();
        }
        assertEquals(defaults, StandInCore.config);
    }

    @Test
    void registrationFillsEachRegistryOnce() throws Exception {
        Game.start();
        var items = StandInCore.items;
        // Every registered item must sit in the curvy_pipes namespace with description id
        // item.curvy_pipes.<path>.
        for (var item : items) {
            var key = BuiltInRegistries.ITEM.getKey(item);
            assertEquals("curvy_pipes", key.getNamespace());
            assertEquals("item.curvy_pipes." + key.getPath(), item.getDescriptionId());
        }
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("creative_tab"));
        assertEquals(Component.translatable("curvy_pipes.title"), tab.getDisplayName());
        assertSame(items.get(0), tab.getIconItem().getItem());
        // The tab lists exactly the registered items, in the same order.
        assertEquals(items, tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(true)).stream().map(ItemStack::getItem).toList());
        assertSame(BaseMenu.TYPE, BuiltInRegistries.MENU.getValue(id("0")));

        // A second menu registration into a fresh registry must not add BaseMenu.TYPE again, which
        // is the "once" of the test name.
        var menus = new Registry<>(Registries.MENU, id("none"));
        Game.MOD_BUS.post(new RegisterEvent(Registries.MENU, menus));
        assertNull(menus.getKey(BaseMenu.TYPE));

        // Reposting item registration under the edited config can change StandInCore.items, so a
        // copy is kept and restored in finally.
        var saved = new ArrayList<>(items);
        var user = Game.DIR.resolve("config/curvy_pipes.yaml");
        try {
            // A pipes key with no entries gives an empty pipe list, and with it no creative tab is
            // registered.
            Files.writeString(user, "pipes:\n");
            CommonHandler.loadConfig();
            Game.MOD_BUS.post(new RegisterEvent(Registries.ITEM, new Registry<>(Registries.ITEM, id("none"))));
            var tabs = new Registry<>(Registries.CREATIVE_MODE_TAB, id("none"));
            Game.MOD_BUS.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, tabs));
            assertTrue(tabs.get(id("creative_tab")).isEmpty());
        } finally {
            Files.delete(user);
            CommonHandler.loadConfig();
            items.clear();
            items.addAll(saved);
        }
    }
}
