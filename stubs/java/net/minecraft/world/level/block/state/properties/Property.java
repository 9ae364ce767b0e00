// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.block.state.properties.Property (the game is not available here).
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
