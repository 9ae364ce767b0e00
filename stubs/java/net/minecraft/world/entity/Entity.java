// Stand-in for Minecraft 1.21.11's net.minecraft.world.entity.Entity (the game is not available here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private double x, y, z;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Only stores the three values, while the game also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
