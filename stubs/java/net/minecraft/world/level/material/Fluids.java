// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    /**
     * Registers only empty, water and lava, without the game's flowing forms.
     */
    public static final Fluid EMPTY = register("empty", 300, 1000), WATER = register("water", 300, 1000), LAVA = register("lava", 1300, 3000);

    private static Fluid register(String name, int temperature, int density) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), new Fluid(new FluidType(temperature, density)));
    }
}
