// Stand-in for CC: Tweaked's dan200.computercraft.api.network.wired.WiredElement (the mod is not available here).
package dan200.computercraft.api.network.wired;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface WiredElement {
    WiredNode getNode();
    Level getLevel();
    Vec3 getPosition();
    String getSenderID();
}
