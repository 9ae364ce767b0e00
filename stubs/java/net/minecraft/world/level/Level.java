// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.Level (the game is not available here).
package net.minecraft.world.level;

import cyb0124.curvy_pipes.common.CommonHandler;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.redstone.Orientation;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public abstract class Level implements LevelAccessor, SignalGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final Long2ObjectOpenHashMap<LevelChunk> chunks = new Long2ObjectOpenHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        // Always empty here, while the game's level gives its loaded registries.
        return RegistryAccess.EMPTY;
    }

    public LevelChunk getChunk(int x, int z) {
        return (LevelChunk) getChunk(x, z, ChunkStatus.FULL, true);
    }

    // Without load, an unloaded chunk gives null.
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        var chunk = chunks.get(ChunkPos.asLong(x, z));
        // Loading makes an empty chunk and posts the load event, while the game reads or generates
        // the chunk's terrain.
        if (chunk == null && load) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            chunks.put(ChunkPos.asLong(x, z), chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos);
    }

    // Flag 1 notifies the neighbours.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        var old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, flags);
        // Only flag 1 is read here, while the game also uses other flags, such as 2 to send the
        // change to clients.
        if ((flags & 1) != 0)
            updateNeighborsAt(pos, old.getBlock());
        // Always true here, while the game gives false when the position is outside the world or
        // the state does not change.
        return true;
    }

    @Override
    public int getSignal(BlockPos pos, Direction dir) {
        return CommonHandler.getSignal(getBlockState(pos).getSignal(this, pos, dir), this, pos, dir);
    }

    public void neighborChanged(BlockPos pos, Block neighbor, Orientation orientation) {
        var state = getBlockState(pos);
        state.getBlock().neighborChanged(state, this, pos, neighbor, orientation);
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (var dir : Direction.values())
            neighborChanged(pos.relative(dir), block, null);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, getBlockState(pos), null, context);
    }
}
