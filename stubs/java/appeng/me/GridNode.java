// Stand-in for AE2's GridNode, also serving as its managed node (the mod is not available here).
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridConnection;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.me.service.EnergyService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GridNode<T> implements IGridNode, IManagedGridNode {
    private final T owner;
    private final IGridNodeListener<T> listener;
    public final Set<GridFlags> flags = EnumSet.noneOf(GridFlags.class);
    public final Map<Class<?>, Object> services = new HashMap<>();
    public double idlePowerUsage = 1;
    public ItemStack visualRepresentation;
    public Level level;
    public BlockPos pos;
    private final List<IGridConnection> connections = new ArrayList<>();
    private IGrid grid;
    private boolean powered;
    private int usedChannels;
    private boolean created;

    public GridNode(T owner, IGridNodeListener<T> listener) {
        this.owner = owner;
        this.listener = listener;
        var energy = new EnergyService();
        grid = () -> energy;
    }

    @Override public void setIdlePowerUsage(double usagePerTick) { idlePowerUsage = usagePerTick; }

    @Override
    public void setFlags(GridFlags... flags) {
        this.flags.clear();
        Collections.addAll(this.flags, flags);
    }

    @Override public void setVisualRepresentation(ItemStack icon) { visualRepresentation = icon; }

    @Override
    public <S> void addService(Class<S> serviceClass, S service) {
        services.put(serviceClass, service);
    }

    @Override
    public void create(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        created = true;
    }

    @Override public IGridNode getNode() { return created ? this : null; }

    public static IGridConnection connect(GridNode<?> a, GridNode<?> b) {
        var c = new GridConnection(a, b);
        a.connections.add(c);
        b.connections.add(c);
        b.join(a.grid);
        return c;
    }

    private void join(IGrid g) {
        if (grid == g) return;
        grid = g;
        for (var c : connections) ((GridNode<?>) (c.a() == this ? c.b() : c.a())).join(g);
    }

    @Override public List<IGridConnection> getConnections() { return connections; }

    @Override public boolean isPowered() { return powered; }

    @Override public int getUsedChannels() { return usedChannels; }

    @Override public IGrid getGrid() { return grid; }

    public void setPowered(boolean powered) {
        if (this.powered == powered) return;
        this.powered = powered;
        listener.onStateChanged(owner, this, IGridNodeListener.State.POWER);
    }

    public void setUsedChannels(int usedChannels) {
        if (this.usedChannels == usedChannels) return;
        this.usedChannels = usedChannels;
        listener.onStateChanged(owner, this, IGridNodeListener.State.CHANNEL);
    }
}
