// Stand-in for Minecraft 1.21.11's net.minecraft.client.particle.Particle (the game is not available here).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public class Particle {
    public double x, y, z, xd, yd, zd;
    public float rCol = 1, gCol = 1, bCol = 1;
    /**
     * Not a field of Minecraft's Particle; it records the options the particle was created from.
     */
    public ParticleOptions options;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }
}
