// Stand-in for Minecraft 1.21.11's net.minecraft.client.particle.ParticleEngine (the game is not available here).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public void add(Particle particle) {
        particles.add(particle);
    }

    /**
     * Always makes a plain Particle; Minecraft asks the type's provider, which may return null.
     */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        var particle = new Particle(Minecraft.getInstance().level, x, y, z, xd, yd, zd);
        particle.options = options;
        add(particle);
        return particle;
    }
}
