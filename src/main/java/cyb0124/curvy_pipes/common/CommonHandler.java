/*
 * Connects game lifecycle events (registration, setup, level and chunk load and unload, chunk
 * watching, server ticks, right clicks) to methods declared native, and supplies world, inventory,
 * item, fluid, energy and redstone operations built on Minecraft and NeoForge APIs. A level's
 * saved bytes travel from SaveData into loadLevel when the level loads, and SaveData asks
 * saveLevel for fresh bytes each time the level is saved. The public static neighborDir field is
 * state shared with the native side. Recipes and client resources are pulled from native methods
 * and added to the game's maps.
 */
package cyb0124.curvy_pipes.common;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import cyb0124.curvy_pipes.Mod;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ForkJoinPool;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkLevel;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

@SuppressWarnings("UnstableApiUsage")
public class CommonHandler {
    /**
     * Starts at -1, which lies outside the 0 to 5 range of Direction 3D data values.
     */
    public static byte neighborDir = -1; // Used to communicate side information with native code

    /**
     * Each method declared native has its body supplied outside Java through JNI, so the Java side
     * only passes arguments in and reads results back.
     */
    private static native void loadConfig(String s);

    private static native void registerItems(Registry<Item> registry);

    private static native Item[] creativeTabItems();

    public static native void idMapped();

    private static native void loadLevel(ServerLevel level, String dim, byte[] data, ChunkMap scl, SavedData sd, RegistryOps<Tag> nbtOps);

    private static native void unloadLevel(ServerLevel level);

    static native byte[] saveLevel(ServerLevel level);

    private static native void chunkLoaded(ServerLevel level, int x, int z);

    private static native void chunkUnloaded(ServerLevel level, int x, int z);

    private static native void watchChunk(ServerLevel level, ServerPlayer player, int x, int z);

    private static native void unwatchChunk(ServerPlayer player, int x, int z);

    private static native void tick();

    /**
     * Returned as a flat array of name and JSON pairs, which is the layout applyRecipes reads.
     */
    private static native String[] getRecipes();

    static native void clientResources(Map<String, byte[]> out);

    /**
     * The right-click handlers read the result as follows: 0 leaves vanilla handling alone, 1 is
     * consumed, and any other nonzero value is a failure.
     */
    private static native int useItem(int id, boolean offhand, boolean effectOnly);

    private static native int getSignal(ServerLevel level, int levelId, int x, int y, int z, int dir);

    /**
     * Only acts on client resource loading, and only when a manager already exists for the
     * curvy_pipes namespace. In that case a ClientResources pack is pushed onto that manager.
     */
    public static void loadResources(Map<String, FallbackResourceManager> out, PackType type) {
        if (type != PackType.CLIENT_RESOURCES)
            return;
        FallbackResourceManager mgr = out.get("curvy_pipes");
        if (mgr == null)
            return;
        mgr.push(new ClientResources());
    }

    /**
     * Parses each JSON string with Gson and decodes it through Recipe.CODEC using the given
     * registry ops. Each result is stored under the curvy_pipes namespace, and an existing entry
     * with the same name is replaced.
     */
    public static void applyRecipes(RegistryOps<JsonElement> ops, Map<Identifier, Recipe<?>> out) {
        var gson = new Gson();
        var recipes = getRecipes();
        // Even indices hold recipe paths and odd indices hold the JSON, so the array length must
        // be even for the != test to stop.
        for (var i = 0; i != recipes.length; i += 2) {
            try {
                var name = Identifier.fromNamespaceAndPath("curvy_pipes", recipes[i]);
                var recipe = gson.fromJson(recipes[i + 1], JsonElement.class);
                out.put(name, Recipe.CODEC.parse(ops, recipe.getAsJsonObject()).getOrThrow());
            } catch (Throwable e) {
                Mod.LOGGER.error("Failed to apply recipe " + recipes[i], e);
            }
        }
    }

    private static void queueWorker(Runnable task) {
        ForkJoinPool.commonPool().execute(task);
    }

    /**
     * Flattens each box into six doubles, minimum x, y, z followed by maximum x, y, z. A full cube
     * gives [0,0,0,1,1,1], and an empty shape gives an empty array.
     */
    public static double[] getShapeBoxes(VoxelShape shape) {
        var boxes = new DoubleArrayList();
        shape.forAllBoxes((xn, yn, zn, xp, yp, zp) -> {
            boxes.add(xn);
            boxes.add(yn);
            boxes.add(zn);
            boxes.add(xp);
            boxes.add(yp);
            boxes.add(zp);
        });
        return boxes.toDoubleArray();
    }

    /**
     * Adds the block position to every x, y, z triple, which moves both corners of each box. Box
     * 0..1 at (10, 64, -3) becomes x 10..11, y 64..65, z -3..-2. The length must be a multiple of
     * 3.
     */
    private static void offsetBoxes(BlockPos pos, double[] boxes) {
        for (var i = 0; i != boxes.length; ) {
            boxes[i++] += pos.getX();
            boxes[i++] += pos.getY();
            boxes[i++] += pos.getZ();
        }
    }

    public static double[] getCollisionBoxes(BlockPos pos, BlockState state, Level level) {
        var boxes = getShapeBoxes(state.getCollisionShape(level, pos));
        offsetBoxes(pos, boxes);
        return boxes;
    }

    public static double[] getOutlineBoxes(BlockPos pos, BlockState state, Level level) {
        var boxes = getShapeBoxes(state.getShape(level, pos));
        offsetBoxes(pos, boxes);
        return boxes;
    }

    /**
     * Uses getChunkNow so the query never loads or generates a chunk. When the chunk is not
     * loaded, an empty array is returned.
     */
    private static double[] getCollisionBoxes(ServerLevel level, int x, int y, int z) {
        // An arithmetic shift floors toward negative infinity, so x = -1 maps to chunk -1 and x =
        // -16 maps to chunk -1 as well.
        var chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk == null) return new double[0];
        var pos = new BlockPos(x, y, z);
        var state = chunk.getBlockState(pos);
        return getCollisionBoxes(pos, state, level);
    }

    private static double[] getOutlineBoxes(ServerLevel level, int x, int y, int z) {
        var chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk == null) return new double[0];
        var pos = new BlockPos(x, y, z);
        var state = chunk.getBlockState(pos);
        return getOutlineBoxes(pos, state, level);
    }

    public static boolean checkInstabuild(Player player) {
        return player.getAbilities().instabuild;
    }

    /**
     * Collection order is the selected slot first, then the other inventory slots, then the
     * offhand. As a result the stack's top, which consumeStacks drains first, is the offhand and
     * the selected item comes last.
     */
    public static Stack<ItemStack> gatherStacks(Player player, Item item) {
        var inv = player.getInventory();
        var result = new Stack<ItemStack>();
        var selected = inv.getSelectedItem();
        if (selected.is(item))
            result.add(selected);
        // The identity check keeps the selected stack, already added above, from being added a
        // second time.
        for (var stack : inv.getNonEquipmentItems())
            if (stack != selected && stack.is(item))
                result.add(stack);
        var offhand = player.getOffhandItem();
        if (offhand.is(item))
            result.add(offhand);
        return result;
    }

    public static int countStacks(Stack<ItemStack> stacks) {
        return stacks.stream().mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Shrinks stacks from the top of the stack and pops each one once it empties. With the
     * selected item holding 5 and the offhand holding 3, consuming 4 empties the offhand and
     * leaves 4 in the selected item. The count must not exceed countStacks, or peek throws once
     * the stack runs out.
     */
    private static void consumeStacks(Player player, Stack<ItemStack> stacks, int count) {
        while (count != 0) {
            var top = stacks.peek();
            var avail = Math.min(top.getCount(), count);
            top.shrink(avail);
            if (top.isEmpty())
                stacks.pop();
            count -= avail;
        }
        player.containerMenu.broadcastChanges();
    }

    /**
     * addItem reduces the stack's count by whatever fits in the inventory. Any remainder is
     * dropped at the player, so the full quantity always ends up somewhere.
     */
    private static void giveStack(Player player, Item item, int qty) {
        var stack = new ItemStack(item, qty);
        if (player.addItem(stack))
            player.containerMenu.broadcastChanges();
        if (!stack.isEmpty())
            player.drop(stack, true);
    }

    /**
     * The default pickup delay stops the spawned item from being collected on the very tick it
     * appears.
     */
    private static void spawnStack(ServerLevel level, Item item, int qty, double x, double y, double z) {
        var entity = new ItemEntity(level, x, y, z, new ItemStack(item, qty));
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    public static int itemId(ItemStack stack) {
        return Item.getId(stack.getItem());
    }

    /**
     * Returns the registry identifier of the stack's item type in namespace:path text form.
     */
    private static String itemLoc(ItemStack stack) {
        return stack.typeHolder().getKey().identifier().toString();
    }

    public static Component itemDesc(Item item) {
        return Component.translatable(item.getDescriptionId());
    }

    public static int itemPatchHash(ItemStack stack) {
        return stack.getComponentsPatch().hashCode();
    }

    /**
     * Packs the components-patch hash into the high 32 bits and the fluid hash into the low 32
     * bits.
     */
    public static long fluidAndPatchPreHash(FluidStack stack) {
        var lo = stack.getFluid().hashCode();
        var hi = (long) stack.getComponentsPatch().hashCode();
        // Masking stops sign extension. Without it, lo = -1 would widen to all ones and wipe out
        // the hi half.
        return (hi << 32) | (lo & 0xFFFFFFFFL);
    }

    /**
     * The copy leaves the caller's stack untouched by the amount change.
     */
    public static FluidStack copyFluidWithQty(FluidStack stack, int qty) {
        stack = stack.copy();
        stack.setAmount(qty);
        return stack;
    }

    /**
     * Encodes the stack to an NBT tag with the registry-aware ops and writes that tag in binary
     * NBT form. getOrThrow throws if encoding fails.
     */
    private static byte[] encodeItem(RegistryOps<Tag> ops, ItemStack stack) throws IOException {
        var data = ByteStreams.newDataOutput();
        NbtIo.writeAnyTag(ItemStack.CODEC.encodeStart(ops, stack).getOrThrow(), data);
        return data.toByteArray();
    }

    /**
     * Reverses encodeItem. The unlimited heap accounter places no size cap on the tag being read.
     */
    private static ItemStack decodeItem(RegistryOps<Tag> ops, byte[] data) throws IOException {
        return ItemStack.CODEC.parse(ops,
                NbtIo.readAnyTag(ByteStreams.newDataInput(data), NbtAccounter.unlimitedHeap())).getOrThrow();
    }

    private static byte[] encodeFluid(RegistryOps<Tag> ops, FluidStack stack) throws IOException {
        var data = ByteStreams.newDataOutput();
        NbtIo.writeAnyTag(FluidStack.CODEC.encodeStart(ops, stack).getOrThrow(), data);
        return data.toByteArray();
    }

    private static FluidStack decodeFluid(RegistryOps<Tag> ops, byte[] data) throws IOException {
        return FluidStack.CODEC.parse(ops,
                NbtIo.readAnyTag(ByteStreams.newDataInput(data), NbtAccounter.unlimitedHeap())).getOrThrow();
    }

    /**
     * Returns the first non-empty fluid resource across the item's fluid slots. It returns null
     * when the item has no fluid capability or every slot is empty.
     */
    private static FluidResource fluidOfItem(ItemStack stack) {
        var cap = ItemAccess.forStack(stack).getCapability(Capabilities.Fluid.ITEM);
        if (cap != null) {
            var size = cap.size();
            for (var i = 0; i != size; i++) {
                var fluid = cap.getResource(i);
                if (!fluid.isEmpty())
                    return fluid;
            }
        }
        return null;
    }

    /**
     * Returns null for an unloaded chunk instead of loading it. Otherwise it looks up the block's
     * energy capability on the side given by dir.
     */
    private static EnergyHandler resolveEnergyCap(ServerLevel level, int x, int y, int z, byte dir) {
        var chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk == null)
            return null;
        return level.getCapability(Capabilities.Energy.BLOCK, new BlockPos(x, y, z), Direction.from3DDataValue(dir));
    }

    /**
     * The root transaction is closed without a commit and is therefore rolled back, so this only
     * reports how much energy could be extracted.
     */
    private static int probe(EnergyHandler cap) {
        try (var txn = Transaction.openRoot()) {
            return cap.extract(Integer.MAX_VALUE, txn);
        }
    }

    /**
     * Inserts into dst first and then extracts exactly that amount from src within the same
     * transaction. For example, if dst accepts 80 of a limit of 100 but src can only give 50, the
     * result is -80 and nothing moves.
     */
    private static int transfer(EnergyHandler src, EnergyHandler dst, int limit) {
        try (var txn = Transaction.openRoot()) {
            var used = dst.insert(limit, txn);
            if (used <= 0)
                return 0;
            // The transaction commits only when src supplies the full amount. Otherwise the
            // negative value reports what dst would have taken, and closing the transaction undoes
            // the insert.
            if (src.extract(used, txn) == used) {
                txn.commit();
                return used;
            } else
                return -used;
        }
    }

    /**
     * Raises a vanilla signal value with the extra signal computed for this position and
     * direction. Only server levels are handled, and all other getters return base unchanged.
     */
    public static int getSignal(int base, SignalGetter getter, BlockPos pos, Direction dir) {
        if (base >= 15) // Already at full strength
            return base;
        if (getter instanceof ServerLevel level) {
            // Redstone wire reports that it is not a signal source while it recalculates its own
            // power, and in that case base is returned without the extra lookup.
            if (!Blocks.REDSTONE_WIRE.defaultBlockState().isSignalSource())
                return base;
            // The level's identity hash serves as the levelId argument.
            return Math.max(base, getSignal(level, System.identityHashCode(level), pos.getX(), pos.getY(), pos.getZ(), dir.get3DDataValue()));
        } else
            return base;
    }

    /**
     * Reads the level's signal and, for redstone wire, also counts the wire's power minus one. A
     * wire at power 10 giving a plain signal of 0 yields 9.
     */
    private static int getSignal(ServerLevel level, int x, int y, int z, byte dir) {
        var pos = new BlockPos(x, y, z);
        var result = level.getSignal(pos, Direction.from3DDataValue(dir));
        // Wire power tops out at 15, so power minus one is never more than 14, and a result of 14
        // or more cannot be raised.
        if (result >= 14)
            return result;
        var state = level.getBlockState(pos);
        if (!state.is(Blocks.REDSTONE_WIRE))
            return result;
        return Math.max(result, state.getValue(RedStoneWireBlock.POWER) - 1);
    }

    /**
     * Tells pos0 that the block at pos1 changed, then notifies the blocks around pos0.
     */
    private static void updateNeighbors(ServerLevel level, int x0, int y0, int z0, int x1, int y1, int z1) {
        var pos0 = new BlockPos(x0, y0, z0);
        var pos1 = new BlockPos(x1, y1, z1);
        var state0 = level.getBlockState(pos0);
        var state1 = level.getBlockState(pos1);
        // Wire notifying wire reports AIR as the source block
        level.neighborChanged(pos0, state1.is(Blocks.REDSTONE_WIRE) && state0.is(Blocks.REDSTONE_WIRE) ? Blocks.AIR : state1.getBlock(), null);
        level.updateNeighborsAt(pos0, state0.getBlock());
    }

    /**
     * The item registry returns AIR for an unknown identifier, and that is mapped to null here.
     * Identifier.parse throws on malformed text.
     */
    private static Item resolveItem(String loc) {
        var result = BuiltInRegistries.ITEM.getValue(Identifier.parse(loc));
        return (result == Items.AIR ? null : result);
    }

    /**
     * computeIfAbsent either decodes the stored SaveData or creates one whose bytes are null.
     * Those bytes, the chunk map, the SaveData itself and NBT ops are then passed to loadLevel.
     */
    public static void onLevelLoad(LevelEvent.Load evt) {
        if (!(evt.getLevel() instanceof ServerLevel level))
            return;
        var data = level.getDataStorage().computeIfAbsent(SaveData.TYPE);
        loadLevel(level, level.dimension().identifier().toString(), data.toLoad, level.getChunkSource().chunkMap, data, level.registryAccess().createSerializationContext(NbtOps.INSTANCE));
        // The bytes are released once they are handed off, so they are not kept for as long as the
        // level is loaded.
        data.toLoad = null;
    }

    /**
     * Returns the packed long keys of chunks whose holders sit at or below the ticket level for
     * FULL status.
     */
    private static long[] scanChunks(Long2ObjectMap<ChunkHolder> chunks) {
        var level = ChunkLevel.byStatus(ChunkStatus.FULL);
        var result = new LongArrayList();
        for (var entry : chunks.long2ObjectEntrySet()) {
            // Lower ticket levels mean stronger loading, so <= selects chunks loaded at least to
            // full status.
            if (entry.getValue().getTicketLevel() <= level)
                result.add(entry.getLongKey());
        }
        return result.toLongArray();
    }

    public static void onChunkLoad(ChunkEvent.Load evt) {
        if (!(evt.getLevel() instanceof ServerLevel level))
            return;
        var pos = evt.getChunk().getPos();
        chunkLoaded(level, pos.x(), pos.z());
    }

    public static void onChunkUnload(ChunkEvent.Unload evt) {
        if (!(evt.getLevel() instanceof ServerLevel level))
            return;
        var pos = evt.getChunk().getPos();
        chunkUnloaded(level, pos.x(), pos.z());
    }

    /**
     * Non-server levels are not skipped here. They reach unloadLevel as null.
     */
    public static void onLevelUnload(LevelEvent.Unload evt) {
        unloadLevel(evt.getLevel() instanceof ServerLevel level ? level : null);
    }

    public static void onChunkWatch(ChunkWatchEvent.Watch evt) {
        var pos = evt.getPos();
        watchChunk(evt.getLevel(), evt.getPlayer(), pos.x(), pos.z());
    }

    public static void onChunkUnwatch(ChunkWatchEvent.UnWatch evt) {
        var pos = evt.getPos();
        unwatchChunk(evt.getPlayer(), pos.x(), pos.z());
    }

    /**
     * Writes the bundled default config to curvy_pipes_default.yaml on every call, truncating the
     * old copy. It then reads curvy_pipes.yaml and passes the text to the native loader.
     */
    public static void loadConfig() {
        var defaultPath = FMLPaths.CONFIGDIR.get().resolve("curvy_pipes_default.yaml");
        var path = FMLPaths.CONFIGDIR.get().resolve("curvy_pipes.yaml");
        String defaultConfig;
        try (var is = Mod.class.getResourceAsStream("/default.yaml")) {
            defaultConfig = new String(is.readAllBytes());
            Files.writeString(defaultPath, defaultConfig, StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException ex) {
            // A failure to read the bundled resource or write the default copy is rethrown as
            // unchecked.
            throw new RuntimeException(ex);
        }
        String config;
        try {
            config = Files.readString(path);
        } catch (IOException e) {
            // If the user file cannot be read, for example because it does not exist, the bundled
            // default is used.
            config = defaultConfig;
        }
        loadConfig(config);
    }

    /**
     * RegisterEvent fires once per registry, and getRegistry returns null for every registry other
     * than the event's own. Each branch therefore handles one registry and returns.
     */
    public static void onRegister(RegisterEvent evt) {
        var regItems = evt.getRegistry(Registries.ITEM);
        if (regItems != null) {
            registerItems(regItems);
            return;
        }

        var regTabs = evt.getRegistry(Registries.CREATIVE_MODE_TAB);
        if (regTabs != null) {
            var items = creativeTabItems();
            if (items != null) {
                var tab = CreativeModeTab.builder()
                        .title(Component.translatable("curvy_pipes.title"))
                        .icon(() -> new ItemStack(items[0]))
                        .displayItems((params, out) -> {
                            for (var i = 1; i != items.length; i++)
                                out.accept(items[i]);
                        })
                        .build();
                Registry.register(regTabs, Identifier.fromNamespaceAndPath("curvy_pipes", "creative_tab"), tab);
            }
            return;
        }

        var regMenus = evt.getRegistry(Registries.MENU);
        if (regMenus != null) {
            BaseMenu.register(regMenus);
        }
    }

    public static void onCommonSetup(FMLCommonSetupEvent ignored) {
        idMapped();
    }

    public static void onTick(ServerTickEvent.Post ignored) {
        tick();
    }

    /**
     * Any nonzero result blocks the held item's use on the block, while the block's own
     * interaction is left alone.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock evt) {
        if (useItem(CommonHandler.itemId(evt.getItemStack()), evt.getHand() == InteractionHand.OFF_HAND, false) != 0)
            evt.setUseItem(TriState.FALSE);
    }

    public static void onRightClickItem(PlayerInteractEvent.RightClickItem evt) {
        // Right-click-item events pass the client-side flag as effectOnly, whereas the block
        // handler always passes false.
        var result = useItem(CommonHandler.itemId(evt.getItemStack()), evt.getHand() == InteractionHand.OFF_HAND,
                evt.getLevel().isClientSide());
        if (result != 0) {
            evt.setCanceled(true);
            // A result of 1 cancels the event as CONSUME, and any other nonzero result cancels it
            // as FAIL.
            evt.setCancellationResult(result == 1 ? InteractionResult.CONSUME : InteractionResult.FAIL);
        }
    }
}
