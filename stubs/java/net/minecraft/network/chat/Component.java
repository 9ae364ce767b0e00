// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String text, boolean translatable, List<Object> args) {
    public static Component literal(String text) { return new Component(text, false, List.of()); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, Arrays.asList(args)); }
    /**
     * For translatable ones this gives the raw key and ignores the args, while the game gives the
     * translated, formatted text.
     */
    public String getString() { return text; }
}
