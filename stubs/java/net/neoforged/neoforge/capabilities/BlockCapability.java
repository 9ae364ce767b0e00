// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    final Map<Block, IBlockCapabilityProvider<T, C>> providers = new HashMap<>();

    /**
     * Ignores both arguments; NeoForge instead returns the one capability registered under that
     * name.
     */
    public static <T> BlockCapability<T, Direction> createSided(Identifier name, Class<T> type) { return new BlockCapability<>(); }

    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        var provider = providers.get(state.getBlock());
        return provider == null ? null : provider.getCapability(level, pos, state, blockEntity, context);
    }
}
