// Stand-in for Minecraft 1.21.11's net.minecraft.client.player.LocalPlayer (the game is not available here).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public boolean swinging;
    public InteractionHand swingingArm;

    public LocalPlayer(ClientLevel level) {
        super(level, "Player");
    }

    /**
     * Sends no packet here, unlike Minecraft.
     */
    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }
}
