// Stand-in for Minecraft 1.21.11's net.minecraft.client.Minecraft (the game is not available here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    /**
     * These are plain fields set from outside. The game reads shift from the keyboard and graphics
     * from its options.
     */
    public boolean shiftDown, fancyGraphics = true;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return instance;
    }

    public static boolean useFancyGraphics() {
        return instance.fancyGraphics;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }
}
