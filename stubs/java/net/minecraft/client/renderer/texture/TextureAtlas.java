// Stand-in for Minecraft 1.21.11's net.minecraft.client.renderer.texture.TextureAtlas (the game is not available here).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    public final Map<Identifier, TextureAtlasSprite> texturesByName = new HashMap<>();
    private final Identifier location;

    public TextureAtlas(Identifier location) {
        this.location = location;
    }

    public Identifier location() {
        return location;
    }

    /**
     * Unknown names give null here, unlike Minecraft, which returns the missing-texture sprite.
     */
    public TextureAtlasSprite getSprite(Identifier name) {
        return texturesByName.get(name);
    }
}
