/*
 * Connects the mod's pipes to Applied Energistics 2 grids and reports AE cable kinds to the native
 * side. addCables passes each AE cable item to the native addCable with a type code, color, name
 * and icon. addNode and addEnergyPair build managed grid nodes: addNode makes one channel-carrying
 * node whose listener reports channel changes, and addEnergyPair makes two non-carrying nodes that
 * share energy. addNodeConn joins two nodes at most once, and addBlockConn joins a node to the AE
 * host at a block face. registerIconItem must run before makeIconItem, because makeIconItem builds
 * its stack from the shared AEIconItem.INST.
 */
package cyb0124.curvy_pipes.compat;

import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGridConnection;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.util.AEColor;
import appeng.core.definitions.AEParts;
import appeng.me.energy.IEnergyOverlayGridConnection;
import appeng.me.service.EnergyService;

import java.util.List;
import java.util.Locale;
import java.util.function.IntConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class AECompat{
    private static native void addCable(int type, int color, String csName, Item item, Identifier icon);

    /**
     * The int color is the AE color's whiteVariant, and the name is the item's registry path
     * without its namespace; the icon id is always in the "ae2" namespace, e.g.
     * "ae2:part/cable/glass/<color>".
     */
    private static void addCable(int type, AEColor color, Item item, String iconPath){
        addCable(type, color.whiteVariant, item.builtInRegistryHolder().getKey().identifier().getPath(), item,
            Identifier.fromNamespaceAndPath("ae2", iconPath));
    }

    /**
     * Quartz fiber is sent once, as type 0 with TRANSPARENT; then each AE color sends five cable
     * kinds, types 1 to 5, so 1 + 5 × AEColor.values().length calls in all.
     */
    private static void addCables(){
        addCable(0, AEColor.TRANSPARENT, AEParts.QUARTZ_FIBER.asItem(), "part/quartz_fiber");
        for(var c: AEColor.values()){
            // Locale.ROOT keeps the lowercased color name, and so the icon path, the same under
            // any default locale.
            var name = c.name().toLowerCase(Locale.ROOT);
            addCable(1, c, AEParts.GLASS_CABLE.item(c), "part/cable/glass/" + name);
            addCable(2, c, AEParts.COVERED_CABLE.item(c), "part/cable/covered/" + name);
            addCable(3, c, AEParts.SMART_CABLE.item(c), "part/cable/smart/" + name);
            addCable(4, c, AEParts.COVERED_DENSE_CABLE.item(c), "part/cable/dense_covered/" + name);
            addCable(5, c, AEParts.SMART_DENSE_CABLE.item(c), "part/cable/dense_smart/" + name);
        }
    }

    /**
     * The item instance is built only on the first call, with that call's key; any later call
     * registers the same object again under its own key.
     */
    private static void registerIconItem(Registry<Item> reg, String name){
        var key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("curvy_pipes", name));
        if(AEIconItem.INST == null) AEIconItem.INST = new AEIconItem(key);
        Registry.register(reg, key, AEIconItem.INST);
    }

    /**
     * Writes "pipe" as the full registry id string, and "joint" only when true;
     * AEIconItem.tryGetName reads back exactly these two keys to build the display name.
     */
    private static ItemStack makeIconItem(Item pipe, boolean joint){
        var map = new CompoundTag();
        map.putString("pipe", pipe.builtInRegistryHolder().getKey().identifier().toString());
        if(joint) map.putBoolean("joint", true);
        var result = new ItemStack(AEIconItem.INST);
        result.set(DataComponents.CUSTOM_DATA, CustomData.of(map));
        return result;
    }

    /**
     * Listens to a grid node and forwards its overlay index, which is the channel count while
     * powered and 0 otherwise, only when that index changes.
     */
    private static class NodeOwner implements IGridNodeListener<NodeOwner>{
        private final IntConsumer setOverlayIdx;
        /**
         * Starts at 0, so a first state change that also yields 0 (unpowered, or no channels) is
         * never forwarded.
         */
        private int lastOverlayIdx;

        private NodeOwner(IntConsumer setOverlayIdx){ this.setOverlayIdx = setOverlayIdx; }
        @Override public void onSaveChanges(NodeOwner owner, IGridNode node){}

        /**
         * Example: powered with 3 used channels gives 3, which is forwarded; a repeat event with 3
         * is dropped; losing power gives 0, which is forwarded.
         */
        @Override public void onStateChanged(NodeOwner owner, IGridNode node, IGridNodeListener.State eventType){
            // A null consumer marks nodes from addEnergyPair, which report nothing.
            if(setOverlayIdx == null) return;
            var overlayIdx = node.isPowered() ? node.getUsedChannels() : 0;
            if(lastOverlayIdx == overlayIdx) return;
            lastOverlayIdx = overlayIdx;
            setOverlayIdx.accept(overlayIdx);
        }
    }

    /**
     * Capacity maps 0 to CANNOT_CARRY, 1 to PREFERRED, and every other value, negative bytes
     * included, to DENSE_CAPACITY. Idle draw is zero, and the node is created with no block
     * position.
     */
    private static IManagedGridNode addNode(ServerLevel level, Item pipe, IntConsumer setOverlayIdx, byte capacity, boolean joint){
        NodeOwner owner = new NodeOwner(setOverlayIdx);
        var mNode = GridHelper.createManagedNode(owner, owner);
        mNode.setIdlePowerUsage(0);
        mNode.setFlags(new GridFlags[]{capacity == 0 ? GridFlags.CANNOT_CARRY : capacity == 1 ? GridFlags.PREFERRED : GridFlags.DENSE_CAPACITY});
        mNode.setVisualRepresentation(makeIconItem(pipe, joint));
        mNode.create(level, null);
        return mNode;
    }

    private static IManagedGridNode[] addEnergyPair(ServerLevel level, Item pipe){
        NodeOwner owner = new NodeOwner(null);
        var x = GridHelper.createManagedNode(owner, owner);
        var y = GridHelper.createManagedNode(owner, owner);
        x.setIdlePowerUsage(0);
        y.setIdlePowerUsage(0);
        x.setFlags(GridFlags.CANNOT_CARRY);
        y.setFlags(GridFlags.CANNOT_CARRY);
        // Each node names the other's grid energy service as an overlay, so the two grids share
        // energy. The supplier is only evaluated when AE queries it, so it can refer to y before y
        // exists.
        x.addService(IEnergyOverlayGridConnection.class, () -> List.of((EnergyService)y.getNode().getGrid().getEnergyService()));
        y.addService(IEnergyOverlayGridConnection.class, () -> List.of((EnergyService)x.getNode().getGrid().getEnergyService()));
        var icon = makeIconItem(pipe, false);
        x.setVisualRepresentation(icon);
        y.setVisualRepresentation(icon);
        x.create(level, null);
        y.create(level, null);
        return new IManagedGridNode[]{x, y};
    }

    /**
     * A connection is checked at both ends, since an existing link may have x or y on either side;
     * this keeps a second link between the same pair from being made.
     */
    private static void addNodeConn(IGridNode x, IGridNode y){
        // skip if the nodes are already connected
        for(var c: x.getConnections()){
            if(c.a() == y || c.b() == y) return;
        }
        GridHelper.createConnection(x, y);
    }

    private static void addNodeConn(IManagedGridNode x, IManagedGridNode y){
        addNodeConn(x.getNode(), y.getNode());
    }

    /**
     * rawDir is a Direction 3D data value. On a part host, the part on that face is tried first,
     * using its external-facing node when ext is set and its own grid node otherwise. If there is
     * no part or no node, the host's node for that face is used. When no host is found, nothing is
     * connected.
     */
    private static void addBlockConn(IManagedGridNode mNode, ServerLevel level, int x, int y, int z, byte rawDir, boolean ext){
        var host = GridHelper.getNodeHost(level, new BlockPos(x, y, z));
        if(host == null) return;
        Direction dir = Direction.from3DDataValue(rawDir);
        if(host instanceof IPartHost parts){
            var part = parts.getPart(dir);
            if(part != null){
                var peer = ext ? part.getExternalFacingNode() : part.getGridNode();
                if(peer != null){
                    addNodeConn(mNode.getNode(), peer);
                    return;
                }
            }
        }
        var peer = host.getGridNode(dir);
        if(peer != null) addNodeConn(mNode.getNode(), peer);
    }
}
