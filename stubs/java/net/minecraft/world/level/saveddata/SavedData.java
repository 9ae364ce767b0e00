// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.saveddata.SavedData (the game is not available here).
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
