/*
 * Adds ComputerCraft wired-network nodes at arbitrary points and links them to wired elements in
 * the world. Each node is created by a NodeOwner element that reports a fixed level and position,
 * and addNode hands back only the node. addBlockConn connects such a node to whatever wired
 * element a block exposes on a given face.
 */
package cyb0124.curvy_pipes.compat;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredElementCapability;
import dan200.computercraft.api.network.wired.WiredNode;
import dan200.computercraft.shared.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CCCompat{
    private static Item cableItem(){ return ModRegistry.Items.CABLE.get(); }

    /**
     * The node is created in the constructor from this element, after level and pos are assigned.
     */
    private static class NodeOwner implements WiredElement{
        private final ServerLevel level;
        private final Vec3 pos;
        private final WiredNode node;

        private NodeOwner(ServerLevel level, Vec3 pos){
            this.level = level;
            this.pos = pos;
            node = ComputerCraftAPI.createWiredNodeForElement(this);
        }

        @Override public WiredNode getNode(){ return node; }
        @Override public Level getLevel(){ return level; }
        @Override public Vec3 getPosition(){ return pos; }
        @Override public String getSenderID(){ return "curvy_pipes"; }
    }

    private static WiredNode addNode(ServerLevel level, double x, double y, double z){
        var owner = new NodeOwner(level, new Vec3(x, y, z));
        return owner.node;
    }

    /**
     * Looks up the wired-element capability at the block and the face given by the Direction 3D
     * data value; when the block has none, nothing is connected.
     */
    private static void addBlockConn(ServerLevel level, WiredNode node, int x, int y, int z, byte dir){
        var elem = level.getCapability(WiredElementCapability.get(), new BlockPos(x, y, z), Direction.from3DDataValue(dir));
        if(elem == null) return;
        node.connectTo(elem.getNode());
    }
}
