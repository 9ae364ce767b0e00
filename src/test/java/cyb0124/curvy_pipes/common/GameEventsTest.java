/*
 * Checks that server lifecycle, level, chunk and item-use events reach the image, using the shared
 * call log in StandInCore.calls. mark() and since() take the slice of calls made after a point, so
 * entries logged by earlier tests do not matter. Level save data travels through
 * StandInCore.levels, and StandInCore.useResult chooses the image's answer to item use; reset()
 * sets it back to 0 after each test.
 */
package cyb0124.curvy_pipes.common;

import static org.junit.jupiter.api.Assertions.*;

import cyb0124.StandInCore;
import cyb0124.curvy_pipes.Game;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameEventsTest {
    static { Game.start(); }

    static int mark() { return StandInCore.calls.size(); }

    /**
     * A live view: later calls also appear in it.
     */
    static List<List<Object>> since(int n) { return StandInCore.calls.subList(n, StandInCore.calls.size()); }

    @AfterEach
    void reset() { StandInCore.useResult = 0; }

    @Test
    void commonSetupAndTicksReachTheImage() throws Throwable {
        var n = mark();
        Game.MOD_BUS.post(new FMLCommonSetupEvent());
        Game.BUS.post(new ServerTickEvent.Post());
        // Common setup forwards idMapped, and a server tick forwards tick.
        assertEquals(List.of(List.of("idMapped"), List.of("tick")), since(n));

        var task = new CompletableFuture<ForkJoinPool>();
        // queueWorker must run the task on the common ForkJoinPool.
        Game.call(CommonHandler.class, "queueWorker", (Runnable) () -> task.complete(ForkJoinTask.getPool()));
        assertSame(ForkJoinPool.commonPool(), task.get());
    }

    @Test
    void levelBytesGoToTheImageAndComeBackAfterSaving() {
        var level = new ServerLevel(Level.OVERWORLD);
        var n = mark();
        Game.BUS.post(new LevelEvent.Load(level));
        assertEquals(List.of("loadLevel", level, "minecraft:overworld"), since(n).get(0).subList(0, 3));
        // A level with no saved data is loaded with null bytes.
        assertNull(since(n).get(0).get(3));

        // Acts as the image's data for the level, which saving must capture.
        StandInCore.levels.put(level, new byte[] {1, 2, 3});
        var storage = level.getDataStorage();
        storage.saveAndJoin();
        Game.BUS.post(new LevelEvent.Unload(level));
        // Unloading a level removes its entry.
        assertFalse(StandInCore.levels.containsKey(level));
        var reloaded = new ServerLevel(Level.OVERWORLD, storage);
        Game.BUS.post(new LevelEvent.Load(reloaded));
        // A level using the same storage gets the saved bytes handed back on load.
        assertArrayEquals(new byte[] {1, 2, 3}, StandInCore.levels.remove(reloaded));
        // After loading, the save data holds no pending bytes.
        assertNull(storage.computeIfAbsent(SaveData.TYPE).toLoad);

        var client = new ClientLevel(Level.OVERWORLD);
        n = mark();
        Game.BUS.post(new LevelEvent.Load(client));
        // Client level loads are not forwarded.
        assertEquals(List.of(), since(n));
        StandInCore.levels.put(null, new byte[0]);
        Game.BUS.post(new LevelEvent.Unload(client));
        // Unloading a client level still removes the entry stored under the null key.
        assertFalse(StandInCore.levels.containsKey(null));
    }

    @Test
    void chunksOfServerLevelsAndWatchersReachTheImage() throws Throwable {
        var level = new ServerLevel(Level.OVERWORLD);
        var client = new ClientLevel(Level.OVERWORLD);
        var player = new ServerPlayer(level);
        var pos = new ChunkPos(3, -2);
        var n = mark();
        var chunk = level.getChunk(3, -2);
        Game.BUS.post(new ChunkEvent.Unload(chunk));
        // Unloading a client chunk is not forwarded, so four entries are expected.
        Game.BUS.post(new ChunkEvent.Unload(client.getChunk(1, 1)));
        Game.BUS.post(new ChunkWatchEvent.Watch(player, pos, level));
        Game.BUS.post(new ChunkWatchEvent.UnWatch(player, pos, level));
        assertEquals(List.of(List.of("chunkLoaded", level, 3, -2), List.of("chunkUnloaded", level, 3, -2),
                List.of("watchChunk", level, player, 3, -2), List.of("unwatchChunk", player, 3, -2)), since(n));

        var holders = new Long2ObjectOpenHashMap<ChunkHolder>();
        holders.put(1L, new ChunkHolder(32));
        holders.put(2L, new ChunkHolder(33));
        holders.put(3L, new ChunkHolder(34));
        var scanned = (long[]) Game.call(CommonHandler.class, "scanChunks", holders);
        // Of the holders built with 32, 33 and 34, only the keys of the first two come back; the
        // result is sorted because map iteration order is not fixed.
        assertArrayEquals(new long[] {1, 2}, java.util.Arrays.stream(scanned).sorted().toArray());
    }

    /**
     * Puts a pipe in the hand's slot, sets the image's answer and posts both right-click events.
     * It returns the third field of the first useItem call, the fourth field of the second call,
     * and the outcome of each event.
     */
    static Object[] use(Player player, InteractionHand hand, int result) {
        var item = StandInCore.items.get(0);
        player.getInventory().setItem(hand == InteractionHand.OFF_HAND ? Inventory.SLOT_OFFHAND : player.getInventory().getSelectedSlot(), new ItemStack(item));
        StandInCore.useResult = result;
        var n = mark();
        var onBlock = Game.BUS.post(new RightClickBlock(player, hand, new BlockPos(0, 64, 0)));
        var onItem = Game.BUS.post(new RightClickItem(player, hand));
        assertEquals(List.of("useItem", Item.getId(item)), since(n).get(0).subList(0, 2));
        return new Object[] {since(n).get(0).get(2), since(n).get(1).get(3), onBlock.getUseItem(), onItem.isCanceled(), onItem.getCancellationResult()};
    }

    @Test
    void itemUseAsksTheImage() {
        var player = new ServerPlayer(new ServerLevel(Level.OVERWORLD));
        // Result 0 leaves both events untouched. Result 1 cancels the item event with CONSUME and
        // denies the block event's item use. Result 2 does the same with FAIL.
        assertArrayEquals(new Object[] {false, false, TriState.DEFAULT, false, InteractionResult.PASS}, use(player, InteractionHand.MAIN_HAND, 0));
        // The off hand makes the first returned field true.
        assertArrayEquals(new Object[] {true, false, TriState.FALSE, true, InteractionResult.CONSUME}, use(player, InteractionHand.OFF_HAND, 1));
        // A client player makes the second returned field true.
        assertArrayEquals(new Object[] {false, true, TriState.FALSE, true, InteractionResult.FAIL},
                use(new LocalPlayer(new ClientLevel(Level.OVERWORLD)), InteractionHand.MAIN_HAND, 2));
    }
}
