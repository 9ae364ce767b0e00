// Stand-in for Minecraft 1.21.11's net.minecraft.world.phys.Vec3 (the game is not available here).
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        var dx = this.x - x;
        var dy = this.y - y;
        var dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
