/*
 * Bridges Applied Energistics 2 grids to the pipes. addCables hands every AE cable item and colour
 * to the native addCable. The rest builds detached AE grid nodes and links them to each other and
 * to neighbouring AE blocks. Each node's NodeOwner reports one fixed coordinate, no world access
 * and no connectable sides, so its links come from explicit grid connections such as those
 * addNodeConn makes. A node given an overlay callback reports the highest channel count on its
 * connections after each AE channel or power change, and EnergyNodeOwner pairs two nodes so that
 * each exposes both grids' energy caches.
 */
package cyb0124.curvy_pipes.compat;

import appeng.api.config.Actionable;
import appeng.api.exceptions.FailedConnectionException;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridNotification;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridConnection;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.energy.IEnergyGrid;
import appeng.api.networking.energy.IEnergyGridProvider;
import appeng.api.networking.events.MENetworkChannelsChanged;
import appeng.api.networking.events.MENetworkEventSubscribe;
import appeng.api.networking.events.MENetworkPowerStatusChange;
import appeng.api.parts.BusSupport;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartHost;
import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.api.util.AEColoredItemDefinition;
import appeng.api.util.AEPartLocation;
import appeng.api.util.DimensionalCoord;
import appeng.core.Api;
import appeng.core.api.definitions.ApiParts;

import cyb0124.curvy_pipes.common.BuiltInPipeItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;
import java.util.function.IntConsumer;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;

public class AEPlugin{
    /**
     * Declared native, so its body lives outside Java; it receives one cable entry with a numeric
     * family type, colour variant, unique key, item, damage value and sprite name.
     */
    private static native void addCable(int type, int variant, String key, Item item, short meta, String sprite);
    private static native void markBlock(World world, int x, int y, int z);
    /**
     * Forwards the block's coordinates to the native markBlock, returning first when
     * world.func_189509_E is true for that position.
     */
    public static void markBlock(IGridBlock block){
        DimensionalCoord loc = block.getLocation();
        World world = loc.getWorld();
        if(world.func_189509_E(new BlockPos(loc.getPos()))) return;
        markBlock(world, loc.x, loc.y, loc.z);
    }

    /**
     * Registers one entry per AEColor value, passing the colour's whiteVariant as the variant; for
     * glass cable in white this gives key cableGlass!white and sprite
     * appliedenergistics2:parts/cable/glass/white.
     */
    private static void addCables(int type, String key, AEColoredItemDefinition item, String sprite){
        for(AEColor color : AEColor.values()){
            // Locale.ROOT keeps the lower-casing independent of the user's locale, so keys and
            // sprite paths come out the same on every system.
            String suffix = color.name().toLowerCase(Locale.ROOT);
            ItemStack stack = item.stack(color, 1);
            addCable(type, color.whiteVariant, key + "!" + suffix, stack.func_77973_b(), (short)stack.func_77952_i(), "appliedenergistics2:" + sprite + "/" + suffix);
        }
    }

    /**
     * Type numbers 0 to 5 identify the cable families; quartz fiber is registered once with
     * variant 0 and no colour suffix, and maybeStack(1).get() throws if quartz fiber yields no
     * item.
     */
    private static void addCables(){
        ApiParts parts = Api.INSTANCE.definitions().parts();
        ItemStack fiber = parts.quartzFiber().maybeStack(1).get();
        addCable(0, 0, "quartzFiber", fiber.func_77973_b(), (short)fiber.func_77952_i(), "appliedenergistics2:items/part/quartz_fiber");
        addCables(1, "cableGlass", parts.cableGlass(), "parts/cable/glass");
        addCables(2, "cableCovered", parts.cableCovered(), "parts/cable/covered");
        addCables(3, "cableSmart", parts.cableSmart(), "parts/cable/smart");
        addCables(4, "cableDenseCovered", parts.cableDenseCovered(), "parts/cable/dense_covered");
        addCables(5, "cableDenseSmart", parts.cableDenseSmart(), "parts/cable/dense_smart");
    }

    /**
     * Grid block and grid host for one detached AE node. Each AE callback either returns the
     * owner's fixed data or does nothing, so the node has no idle power usage, no colour and no
     * sides; updateOverlay is its only reactive behaviour.
     */
    public static class NodeOwner implements IGridBlock, IGridHost{
        private final EnumSet<GridFlags> flags;
        private final DimensionalCoord coord;
        private final ItemStack icon;
        private final IntConsumer setOverlayIdx; // null means no overlay update
        protected final IGridNode node;
        /**
         * Last index sent to setOverlayIdx; because it starts at 0, a first result of 0 triggers
         * no call.
         */
        private int lastOverlayIdx;

        /**
         * createGridNode receives this before the constructor has finished, so subclass fields are
         * still unset at that moment; node is the last field assigned.
         */
        private NodeOwner(WorldServer world, ItemStack icon, IntConsumer setOverlayIdx, GridFlags flag){
            flags = EnumSet.of(flag);
            // Every node in a world reports this same coordinate, with y equal to -0x10000000
            // (-268435456).
            coord = new DimensionalCoord(world, 0, -0x10000000, 0);
            this.icon = icon;
            this.setOverlayIdx = setOverlayIdx;
            node = Api.INSTANCE.grid().createGridNode(this);
        }

        /**
         * The index is 0 while the grid is unpowered, otherwise the most channels used on any of
         * this node's connections; with connections using 3 and 7 channels it is 7. The callback
         * runs only when the value differs from the last one sent.
         */
        private void updateOverlay(){
            if(setOverlayIdx == null) return;
            int overlayIdx = 0;
            IEnergyGrid energy = node.getGrid().getCache(IEnergyGrid.class);
            if(energy.isNetworkPowered())
                for(IGridConnection c : node.getConnections())
                    overlayIdx = Math.max(overlayIdx, c.getUsedChannels());
            if(lastOverlayIdx == overlayIdx) return;
            lastOverlayIdx = overlayIdx;
            setOverlayIdx.accept(overlayIdx);
        }

        /**
         * Methods marked MENetworkEventSubscribe receive AE network events; both handlers just
         * recompute the overlay, so the event objects go unused.
         */
        @MENetworkEventSubscribe
        public void channelChanged(MENetworkChannelsChanged ignored){ updateOverlay(); }
        @MENetworkEventSubscribe
        public void powerChanged(MENetworkPowerStatusChange ignored){ updateOverlay(); }

        @Override
        public double getIdlePowerUsage(){ return 0; }

        @Override
        public EnumSet<GridFlags> getFlags(){ return flags; }

        @Override
        public boolean isWorldAccessible(){ return false; }

        @Override
        public DimensionalCoord getLocation(){ return coord; }

        @Override
        public AEColor getGridColor(){ return AEColor.TRANSPARENT; }

        @Override
        public void onGridNotification(GridNotification notification){}

        @Override
        public void setNetworkStatus(IGrid grid, int count){}

        @Override
        public EnumSet<EnumFacing> getConnectableSides(){ return EnumSet.noneOf(EnumFacing.class); }

        @Override
        public IGridHost getMachine(){ return this; }

        @Override
        public void gridChanged(){}

        @Override
        public ItemStack getMachineRepresentation(){ return icon; }

        @Override
        public IGridNode getGridNode(AEPartLocation location){ return node; }

        @Override
        public AECableType getCableConnectionType(AEPartLocation location){ return AECableType.NONE; }

        @Override
        public void securityBreak(){}
    }

    /**
     * Builds a NodeOwner and returns its node. Capacity 0 maps to CANNOT_CARRY, 1 to PREFERRED,
     * and any other value, including 2 or a negative byte, to DENSE_CAPACITY. updateState runs
     * only after the owner is fully constructed.
     */
    private static IGridNode addNode(WorldServer world, Item pipe, IntConsumer setOverlayIdx, byte capacity, short meta, boolean joint){
        IGridNode node = new NodeOwner(world, BuiltInPipeItem.INST.makeIcon(pipe, meta, joint), setOverlayIdx,
                capacity == 0 ? GridFlags.CANNOT_CARRY : capacity == 1 ? GridFlags.PREFERRED : GridFlags.DENSE_CAPACITY).node;
        node.updateState();
        return node;
    }

    /**
     * Energy-only node flagged CANNOT_CARRY with no overlay. It holds no power itself, with every
     * amount method returning 0, and instead lists its own grid's and its peer's IEnergyGrid
     * caches as providers.
     */
    public static class EnergyNodeOwner extends NodeOwner implements IEnergyGridProvider{
        private IGridNode peer;

        private EnergyNodeOwner(WorldServer world, ItemStack icon){
            super(world, icon, null, GridFlags.CANNOT_CARRY);
        }

        @Override
        public Collection<IEnergyGridProvider> providers(){
            // peer must already be set when this runs; addEnergyPair assigns it before either
            // node's updateState.
            return Arrays.asList((IEnergyGridProvider)node.getGrid().getCache(IEnergyGrid.class), (IEnergyGridProvider)peer.getGrid().getCache(IEnergyGrid.class));
        }

        @Override
        public double extractProviderPower(double v, Actionable m){ return 0; }

        @Override
        public double injectProviderPower(double v, Actionable m){ return 0; }

        @Override
        public double getProviderEnergyDemand(double v){ return 0; }

        @Override
        public double getProviderStoredEnergy(){ return 0; }

        @Override
        public double getProviderMaxEnergy(){ return 0; }
    }

    /**
     * Both owners share one icon. The peers are cross-assigned before either updateState because
     * providers() dereferences peer; the pair is returned with x's node first.
     */
    private static IGridNode[] addEnergyPair(WorldServer world, Item pipe, short meta){
        ItemStack icon = BuiltInPipeItem.INST.makeIcon(pipe, meta, false);
        EnergyNodeOwner x = new EnergyNodeOwner(world, icon), y = new EnergyNodeOwner(world, icon);
        x.peer = y.node;
        y.peer = x.node;
        x.node.updateState();
        y.node.updateState();
        return new IGridNode[]{x.node, y.node};
    }

    /**
     * Returns without action when x already has a connection to y in either direction, so repeated
     * calls add no duplicates. A FailedConnectionException is swallowed and the two nodes stay
     * unconnected.
     */
    private static void addNodeConn(IGridNode x, IGridNode y){
        for(IGridConnection c : x.getConnections())
            if(c.a() == y || c.b() == y) return;
        try{ Api.INSTANCE.grid().createGridConnection(x, y); }
        catch(FailedConnectionException ignored){}
    }

    /**
     * Connects node to the AE node found at the given block, trying cable-bus parts first and then
     * the tile as a plain grid host; the first node found ends the search. A null chunk, or a tile
     * of neither type, leaves node unchanged.
     */
    private static void addBlockConn(IGridNode node, WorldServer world, int cx, int cz, int x, int y, int z, byte rawDir, byte kind){
        Chunk chunk = world.func_72863_F().func_186026_b(cx, cz);
        if(chunk == null) return;
        TileEntity tile = chunk.func_177424_a(new BlockPos(x, y, z), Chunk.EnumCreateEntityType.CHECK);
        if(tile instanceof IPartHost){
            IPartHost host = (IPartHost)tile;
            // Kind 2 takes the part on the face paired with rawDir, found by flipping the low bit
            // (2 becomes 3, 5 becomes 4), or else the centre part, and links to its
            // external-facing node.
            if(kind == 2){
                IPart part = host.getPart(AEPartLocation.fromOrdinal(rawDir ^ 1));
                if(part == null) part = host.getPart(AEPartLocation.INTERNAL);
                if(part != null){
                    IGridNode peer = part.getExternalFacingNode();
                    if(peer != null){ addNodeConn(node, peer); return; }
                }
            }else{
                // Other kinds take the part on rawDir itself, or else the centre part, and accept
                // it only if it can sit on dense cable when kind is 1 or on normal cable
                // otherwise.
                IPart part = host.getPart(AEPartLocation.fromOrdinal(rawDir));
                if(part == null) part = host.getPart(AEPartLocation.INTERNAL);
                if(part != null && part.canBePlacedOn(kind == 1 ? BusSupport.DENSE_CABLE : BusSupport.CABLE)){
                    IGridNode peer = part.getGridNode();
                    if(peer != null){ addNodeConn(node, peer); return; }
                }
            }
        }
        // Reached when the part path yields no node, so a tile that is both a part host and a grid
        // host is tried again here.
        if(tile instanceof IGridHost){
            IGridHost host = (IGridHost)tile;
            IGridNode peer = host.getGridNode(AEPartLocation.fromOrdinal(rawDir));
            if(peer == null) peer = host.getGridNode(AEPartLocation.INTERNAL);
            if(peer != null) addNodeConn(node, peer);
        }
    }
}
