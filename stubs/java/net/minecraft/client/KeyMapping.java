// Stand-in for Minecraft 1.21.11's net.minecraft.client.KeyMapping (the game is not available here).
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String key;

    public KeyMapping(String key) {
        this.key = key;
    }

    /**
     * Translates the mapping's name; the game shows the bound key's name.
     */
    public Component getTranslatedKeyMessage() {
        return Component.translatable(key);
    }
}
