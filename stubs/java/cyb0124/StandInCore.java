// Stand-in for the mod's native image, Java side: stubs/native/core.c forwards every native method here.
package cyb0124;

import com.gregtechceu.gtceu.api.material.material.properties.FluidPipeProperties;
import com.gregtechceu.gtceu.api.material.material.properties.WireProperties;

import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.common.BuiltInPipeItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.fluids.FluidStack;

public final class StandInCore {
    public static String config;
    public static final List<String> pipes = new ArrayList<>();
    // Name and JSON, one pair per recipe.
    public static final List<String> recipes = new ArrayList<>();
    public static final List<BuiltInPipeItem> items = new ArrayList<>();
    public static final Map<ServerLevel, byte[]> levels = new HashMap<>();
    // The calls the image records, each as its name, then its arguments.
    public static final List<List<Object>> calls = new ArrayList<>();
    // What useItem answers and the error handleC2S/handleS2C give back.
    public static int useResult;
    public static String netError;

    private static void log(Object... call) {
        calls.add(Arrays.asList(call));
    }

    // Reads the `pipes:` list and the `recipes:` section (one `name: {JSON}` line each).
    static void loadConfig(String s) {
        config = s;
        pipes.clear();
        recipes.clear();
        var section = "";
        for (var line : s.split("\\R")) {
            var text = line.strip();
            if (text.isEmpty() || text.startsWith("#")) continue;
            if (!Character.isWhitespace(line.charAt(0))) section = text;
            else if (section.equals("pipes:") && text.startsWith("-")) pipes.add(text.substring(1).strip());
            else if (section.equals("recipes:")) {
                var colon = text.indexOf(':');
                recipes.add(text.substring(0, colon).strip());
                recipes.add(text.substring(colon + 1).strip());
            }
        }
    }

    static void registerItems(Registry<Item> registry) {
        items.clear();
        for (var name : pipes) items.add(new BuiltInPipeItem(registry, name));
    }

    static Item[] creativeTabItems() {
        if (items.isEmpty()) return null;
        var out = new ArrayList<Item>(items);
        out.add(0, items.get(0));
        return out.toArray(Item[]::new);
    }

    static String[] getRecipes() {
        return recipes.toArray(String[]::new);
    }

    static void clientResources(Map<String, byte[]> out) {
        for (var i = 0; i < pipes.size(); i++) {
            var json = "{\"model\": {\"type\": \"minecraft:special\", \"base\": \"minecraft:block/block\", "
                    + "\"model\": {\"type\": \"curvy_pipes:pipe\", \"model\": " + i + "}}}";
            out.put("items/" + pipes.get(i) + ".json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void loadLevel(ServerLevel level, String dim, byte[] data, ChunkMap scl, SavedData sd, RegistryOps<Tag> nbtOps) {
        log("loadLevel", level, dim, data);
        levels.put(level, data == null ? new byte[0] : data);
    }

    static byte[] saveLevel(ServerLevel level) {
        return levels.getOrDefault(level, new byte[0]);
    }

    static void unloadLevel(ServerLevel level) {
        levels.remove(level);
    }

    static BaseMenu open(byte[] blob) {
        return new StandInMenu(blob);
    }

    // Like the image: the container id and BaseMenu's own playerInvSlots(), both reached by name.
    static void init(BaseMenu menu, int id) throws ReflectiveOperationException {
        var field = AbstractContainerMenu.class.getDeclaredField("containerId");
        field.setAccessible(true);
        field.setInt(menu, id);
        var slots = BaseMenu.class.getDeclaredMethod("playerInvSlots");
        slots.setAccessible(true);
        slots.invoke(menu);
    }

    static void tooltip(int type, boolean detailed, Consumer<Component> out) {
        out.accept(Component.literal((detailed ? "Details of item " : "Item ") + type));
    }

    static FogRenderer fogRenderer(GameRenderer inst) {
        return inst.fogRenderer;
    }

    static void idMapped() { log("idMapped"); }

    static void chunkLoaded(ServerLevel level, int x, int z) { log("chunkLoaded", level, x, z); }

    static void chunkUnloaded(ServerLevel level, int x, int z) { log("chunkUnloaded", level, x, z); }

    static void watchChunk(ServerLevel level, ServerPlayer player, int x, int z) { log("watchChunk", level, player, x, z); }

    static void unwatchChunk(ServerPlayer player, int x, int z) { log("unwatchChunk", player, x, z); }

    // Server and client ticks both land here.
    static void tick() { log("tick"); }

    static int useItem(int id, boolean offhand, boolean effectOnly) {
        log("useItem", id, offhand, effectOnly);
        return useResult;
    }

    public static int signal;

    static int getSignal(ServerLevel level, int levelId, int x, int y, int z, int dir) {
        log("getSignal", level, levelId, x, y, z, dir);
        return signal;
    }

    static String handleC2S(ServerPlayer player, byte[] data) {
        log("handleC2S", player, data);
        return netError;
    }

    static String handleS2C(byte[] data) {
        log("handleS2C", data);
        return netError;
    }

    static void addCable(int type, int color, String csName, Item item, Identifier icon) {
        log("addCable", type, color, csName, item, icon);
    }

    // GTCompat's PipeMeta is private to it, so its records arrive as Object.
    static void addCable(Object meta, boolean isCable, WireProperties wire) { log("addCable", meta, isCable, wire); }

    static void addItemPipe(Object meta, float count) { log("addItemPipe", meta, count); }

    static void addFluidPipe(Object meta, FluidPipeProperties props, Predicate<FluidStack> canBurn) {
        log("addFluidPipe", meta, props, canBurn);
    }

    // The amperage acceptEnergy takes (never more than offered) and what canAcceptEnergy answers.
    public static long energyTaken;
    public static boolean acceptsEnergy;

    static long acceptEnergy(ServerLevel level, int levelHash, int x, int y, int z, int dir, long voltage, long amperage) {
        log("acceptEnergy", level, levelHash, x, y, z, dir, voltage, amperage);
        return Math.min(energyTaken, amperage);
    }

    static boolean canAcceptEnergy(ServerLevel level, int levelHash, int x, int y, int z, int dir) {
        log("canAcceptEnergy", level, levelHash, x, y, z, dir);
        return acceptsEnergy;
    }

    // VertexBuffer is private to its package, so it arrives as Object.
    static void recycle(Object buffer, int vCap, int iCap) { log("recycle", buffer, vCap, iCap); }

    static void loadSprites(Function<String, TextureAtlasSprite> getSprite) { log("loadSprites", getSprite); }

    static void renderPipeItem(int id, int light, int overlay, int model) { log("renderPipeItem", id, light, overlay, model); }

    static void renderLevel(double x, double y, double z, float partialTick, int pass, boolean fancy, int width, int height,
                            int scale, int item) {
        log("renderLevel", x, y, z, partialTick, pass, fancy, width, height, scale, item);
    }

    static void renderGui(GuiGraphics gui) { log("renderGui", gui); }
}
