// Stand-in for Minecraft 1.21.11's net.minecraft.server.level.ChunkHolder (the game is not available here).
package net.minecraft.server.level;

public class ChunkHolder {
    private int ticketLevel;

    public ChunkHolder(int ticketLevel) {
        this.ticketLevel = ticketLevel;
    }

    public int getTicketLevel() {
        return ticketLevel;
    }

    public void setTicketLevel(int ticketLevel) {
        this.ticketLevel = ticketLevel;
    }
}
