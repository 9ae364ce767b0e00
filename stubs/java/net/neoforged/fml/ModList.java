// Stand-in for NeoForge's net.neoforged.fml.ModList (the loader is not available here): answers from the mod ids the start gives it.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    // Ids of the loaded mods, filled by whoever starts the game.
    public static final Set<String> mods = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
