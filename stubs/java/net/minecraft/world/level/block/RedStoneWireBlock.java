// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.block.RedStoneWireBlock (the game is not available here).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.Shapes;

public class RedStoneWireBlock extends Block {
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    private boolean shouldSignal = true;

    public RedStoneWireBlock() {
        super(box(0, 0, 0, 16, 1, 16), Shapes.empty());
        registerDefaultState(defaultBlockState().setValue(POWER, 0));
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        return shouldSignal;
    }

    // Powers the block below and the sides, not the block above.
    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return shouldSignal && dir != Direction.DOWN ? state.getValue(POWER) : 0;
    }

    // Wires are not sources while reading their neighbours; a neighbouring wire gives its power minus one.
    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor, Orientation orientation) {
        var power = 0;
        shouldSignal = false;
        for (var dir : Direction.values())
            power = Math.max(power, level.getSignal(pos.relative(dir), dir));
        shouldSignal = true;
        // Only the six adjacent wires count; Minecraft also joins wires one step up or down.
        for (var dir : Direction.values()) {
            var other = level.getBlockState(pos.relative(dir));
            if (other.is(this))
                power = Math.max(power, other.getValue(POWER) - 1);
        }
        if (power != state.getValue(POWER))
            level.setBlock(pos, state.setValue(POWER, power), 3);
    }
}
