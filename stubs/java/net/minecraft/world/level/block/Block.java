// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.block.Block (the game is not available here).
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    private final Holder.Reference<Block> holder = BuiltInRegistries.BLOCK.createIntrusiveHolder(this);
    private final VoxelShape shape, collisionShape;
    /**
     * Starts with no properties, while the game builds its states from a declared state
     * definition.
     */
    private BlockState defaultState = new BlockState(this, Map.of());

    /**
     * Takes fixed shapes here, while the game's blocks take properties and compute shapes per
     * state.
     */
    public Block(VoxelShape shape, VoxelShape collisionShape) {
        this.shape = shape;
        this.collisionShape = collisionShape;
    }

    // Pixel units: 16 is one block.
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return shape;
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return collisionShape;
    }

    public boolean isSignalSource(BlockState state) {
        return false;
    }

    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return 0;
    }

    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, Orientation orientation) {
    }
}
