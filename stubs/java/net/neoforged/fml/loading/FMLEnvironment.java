// Stand-in for NeoForge's net.neoforged.fml.loading.FMLEnvironment (the loader is not available here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }
}
