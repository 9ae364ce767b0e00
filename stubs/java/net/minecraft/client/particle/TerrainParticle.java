// Stand-in for Minecraft 1.21.11's net.minecraft.client.particle.TerrainParticle (the game is not available here).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    public TextureAtlasSprite sprite;

    /**
     * Ignores state, so sprite stays null; Minecraft takes the block's sprite from it.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }
}
