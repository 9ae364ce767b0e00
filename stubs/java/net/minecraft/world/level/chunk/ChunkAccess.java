// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.chunk.ChunkAccess (the game is not available here).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess implements BlockGetter {
    private final Level level;
    private final ChunkPos pos;
    private final Map<BlockPos, BlockState> states = new HashMap<>();

    protected ChunkAccess(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public ChunkPos getPos() {
        return pos;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    // Gives the previous state.
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        // Gives the old state even when the state is unchanged, while the game's chunk gives null
        // in that case.
        var old = states.put(pos, state);
        return old == null ? Blocks.AIR.defaultBlockState() : old;
    }
}
