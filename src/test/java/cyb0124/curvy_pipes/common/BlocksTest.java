/*
 * Checks the redstone signal hook and the block queries that the image calls by name on
 * CommonHandler. The anonymous ServerLevel logs every neighborChanged call before handling it
 * normally, so updateNeighbors can be checked. StandInCore.signal sets what the image reports for
 * getSignal, asked() counts how often the image was asked about this level, and reset() zeroes the
 * signal after each test.
 */
package cyb0124.curvy_pipes.common;

import static cyb0124.curvy_pipes.Game.call;
import static org.junit.jupiter.api.Assertions.*;

import cyb0124.StandInCore;
import cyb0124.curvy_pipes.Game;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.Shapes;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BlocksTest {
    static { Game.start(); }
    /**
     * The target class for the by-name calls below.
     */
    static final Class<?> H = CommonHandler.class;

    final List<Object> log = new ArrayList<>();
    final ServerLevel level = new ServerLevel(Level.OVERWORLD) {
        @Override
        public void neighborChanged(BlockPos pos, Block neighbor, Orientation o) {
            // Logged before delegating, so the wire still reacts normally to the change.
            log.add(List.of(pos, neighbor));
            super.neighborChanged(pos, neighbor, o);
        }
    };
    final BlockPos pos = new BlockPos(0, 64, 0);

    @AfterEach
    void reset() { StandInCore.signal = 0; }

    static BlockState wire(int power) { return Blocks.REDSTONE_WIRE.defaultBlockState().setValue(RedStoneWireBlock.POWER, power); }

    /**
     * Compares the level by identity, so calls about other levels are not counted.
     */
    long asked() { return StandInCore.calls.stream().filter(c -> c.get(0).equals("getSignal") && c.get(1) == level).count(); }

    @Test
    void hookTakesHigherSignal() {
        level.setBlock(pos, wire(5), 2);
        StandInCore.signal = 9;
        // The result is the larger of the wire's 5 and the image's 9.
        assertEquals(9, level.getSignal(pos, Direction.NORTH));
        // The final 2 matches NORTH's index in Direction's order: down, up, north and so on.
        assertEquals(List.of("getSignal", level, System.identityHashCode(level), 0, 64, 0, 2), StandInCore.calls.get(StandInCore.calls.size() - 1));
        StandInCore.signal = 3;
        // When the image reports less (3), the wire's own 5 is kept.
        assertEquals(5, level.getSignal(pos, Direction.NORTH));
    }

    @Test
    void hookKeepsBase() {
        StandInCore.signal = 9;
        var client = new ClientLevel(Level.OVERWORLD);
        client.setBlock(pos, wire(5), 2);
        // Client levels never ask the image, so the wire keeps 5 even though the image would
        // report 9.
        assertEquals(5, client.getSignal(pos, Direction.NORTH));
        level.setBlock(pos, wire(15), 2);
        assertEquals(15, level.getSignal(pos, Direction.NORTH));
        level.setBlock(pos, wire(0), 2);
        level.neighborChanged(pos, Blocks.STONE, null);
        assertEquals(0, level.getBlockState(pos).getValue(RedStoneWireBlock.POWER));
        // Neither the power-15 query nor the neighbour update asked the image, and the wire stayed
        // at 0.
        assertEquals(0, asked());
    }

    @Test
    void imageSignalRaisedByWire() throws Throwable {
        level.setBlock(pos, wire(9), 2);
        // The byte arguments must be Byte because of Game.fits. With wire power 9, byte 0 gives 8
        // and byte 2 gives 9; stone gives 0.
        assertEquals(8, call(H, "getSignal", level, 0, 64, 0, (byte) 0));
        assertEquals(9, call(H, "getSignal", level, 0, 64, 0, (byte) 2));
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 2);
        assertEquals(0, call(H, "getSignal", level, 0, 64, 0, (byte) 0));
    }

    @Test
    void updateNeighbors() throws Throwable {
        // The source reported to pos is the east block's, except when both blocks are wire, where
        // it is air.
        notifies(wire(0), wire(0), Blocks.AIR);
        notifies(Blocks.STONE.defaultBlockState(), wire(0), Blocks.REDSTONE_WIRE);
        notifies(wire(0), Blocks.STONE.defaultBlockState(), Blocks.STONE);
    }

    void notifies(BlockState here, BlockState east, Block source) throws Throwable {
        level.setBlock(pos, here, 2);
        level.setBlock(pos.relative(Direction.EAST), east, 2);
        log.clear();
        // The first three ints are pos and the last three are its east neighbour.
        call(H, "updateNeighbors", level, 0, 64, 0, 1, 64, 0);
        var expected = new ArrayList<Object>(List.of(List.of(pos, source)));
        // After pos itself, all six neighbours of pos are notified with the block at pos, in
        // Direction.values() order.
        for (var d : Direction.values())
            expected.add(List.of(pos.relative(d), here.getBlock()));
        assertEquals(expected, log);
    }

    @Test
    void shapeBoxes() throws Throwable {
        var shape = Shapes.or(Shapes.block(), Shapes.box(0.25, 0.5, 0, 0.75, 1, 0.125));
        // Each box becomes six doubles, min x, y, z then max x, y, z, in the shape's box order; an
        // empty shape gives an empty array.
        assertArrayEquals(new double[]{0, 0, 0, 1, 1, 1, 0.25, 0.5, 0, 0.75, 1, 0.125}, (double[]) call(H, "getShapeBoxes", shape));
        assertArrayEquals(new double[0], (double[]) call(H, "getShapeBoxes", Shapes.empty()));
    }

    @Test
    void levelBoxesMoved() throws Throwable {
        // Loads chunk -1, 0 so that block -3, 64, 5 exists.
        level.getChunk(-1, 0);
        level.setBlock(new BlockPos(-3, 64, 5), Blocks.REDSTONE_WIRE.defaultBlockState(), 2);
        // The wire's 1/16-tall outline is offset to the block's position, and the wire has no
        // collision box.
        assertArrayEquals(new double[]{-3, 64, 5, -2, 64.0625, 6}, (double[]) call(H, "getOutlineBoxes", level, -3, 64, 5));
        assertArrayEquals(new double[0], (double[]) call(H, "getCollisionBoxes", level, -3, 64, 5));
        level.setBlock(new BlockPos(-3, 64, 5), Blocks.CHEST.defaultBlockState(), 2);
        // The chest's collision box is inset by 1/16 on x and z and is 0.875 tall.
        assertArrayEquals(new double[]{-2.9375, 64, 5.0625, -2.0625, 64.875, 5.9375}, (double[]) call(H, "getCollisionBoxes", level, -3, 64, 5));
        assertArrayEquals(new double[0], (double[]) call(H, "getOutlineBoxes", level, 3, 64, 5));
        assertArrayEquals(new double[0], (double[]) call(H, "getCollisionBoxes", level, 3, 64, 5));
        // Queries at x 3 fall in chunk 0, 0, which is not loaded; they return empty arrays and
        // must not load that chunk.
        assertNull(level.getChunkSource().getChunkNow(0, 0));
    }
}
