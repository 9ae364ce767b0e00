/*
 * Tests the AE2, ComputerCraft, GregTech, Scena, JEI, REI and EMI integrations. Compat methods are
 * called by name through Game.call or directly, and results are read from StandInCore.calls, the
 * returned graph nodes, or the menu's ghost slots. The constructor runs before every test: it
 * registers the AE icon item, then builds a two-area menu from a blob and a BaseScreen over it.
 * The JEI, REI and EMI tests drag ingredients onto that screen. Tests that read `calls` clear it
 * first, because the list is shared and keeps growing.
 */
package cyb0124.curvy_pipes.compat;

import static appeng.api.networking.GridFlags.*;
import static com.communi.suggestu.scena.core.event.ProcessingResult.*;
import static cyb0124.curvy_pipes.Game.call;
import static me.shedaniel.rei.api.client.gui.drag.DraggedAcceptorResult.*;
import static me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.material.Fluids.WATER;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.networking.*;
import appeng.api.parts.*;
import appeng.api.util.AEColor;
import appeng.core.definitions.AEParts;
import appeng.me.GridNode;
import appeng.me.energy.IEnergyOverlayGridConnection;
import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import com.gregtechceu.gtceu.api.capability.GTCapability;
import com.gregtechceu.gtceu.api.fluid.*;
import com.gregtechceu.gtceu.api.fluid.attribute.FluidAttribute;
import com.gregtechceu.gtceu.api.item.MaterialPipeBlockItem;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;
import com.gregtechceu.gtceu.api.material.material.Material;
import com.gregtechceu.gtceu.api.material.material.properties.*;
import com.gregtechceu.gtceu.common.block.*;
import com.gregtechceu.gtceu.common.pipelike.cable.Insulation;
import cyb0124.*;
import cyb0124.curvy_pipes.Game;
import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.common.BaseMenu;
import cyb0124.curvy_pipes.common.CommonHandler;
import dan200.computercraft.api.network.wired.*;
import dev.emi.emi.api.*;
import dev.emi.emi.api.stack.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.IntConsumer;
import java.util.stream.Stream;
import me.shedaniel.math.*;
import me.shedaniel.rei.api.client.gui.drag.*;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.forge.REIPluginClient;
import mezz.jei.api.*;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.gui.handlers.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.library.ingredients.TypedIngredient;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.fluids.*;
import org.junit.jupiter.api.Test;

class CompatTest {
    static {
        Game.start();
    }

    ServerLevel level = new ServerLevel(null);
    Item pipe = StandInCore.items.get(0);
    /**
     * The same list as StandInCore.calls, not a copy, so clearing it here clears the shared
     * record.
     */
    List<List<Object>> calls = StandInCore.calls;
    ItemStack item = new ItemStack(pipe);
    FluidStack water = new FluidStack(WATER, 9);
    /**
     * The second ghost area as x, y, width and height, in the order that rect returns.
     */
    List<?> secondArea = List.of(30, 10, 16, 16);
    StandInMenu menu;
    BaseScreen screen;

    CompatTest() throws Throwable {
        ae("registerIconItem", new Registry<Item>(null, null), "icon");
        // Nine big-endian ints fill the 36 bytes. After the leading 2 come the areas (10,10,16,16)
        // and (30,10,16,16), which the ghost-target assertions expect.
        var blob = ByteBuffer.allocate(36);
        blob.asIntBuffer().put(new int[]{2, 10, 10, 16, 16, 30, 10, 16, 16});
        var buf = new RegistryFriendlyByteBuf();
        buf.writeByteArray(blob.array());
        menu = (StandInMenu) BaseMenu.TYPE.create(1, new Inventory(), buf);
        screen = new BaseScreen<>(menu, new Inventory(), null);
    }

    static Object ae(String n, Object... a) throws Throwable {
        return call(AECompat.class, n, a);
    }

    /**
     * Creates an AE node for the pipe in `level`, with `told` receiving channel reports and cap
     * passed as a byte. Capacity 0, 1 and 2 give the CANNOT_CARRY, PREFERRED and DENSE_CAPACITY
     * flags.
     */
    GridNode node(IntConsumer told, int cap) throws Throwable {
        return (GridNode) ((IManagedGridNode) ae("addNode", level, pipe, told, (byte) cap, false)).getNode();
    }

    static Component name(ItemStack s) {
        return s.getItem().getName(s);
    }

    static Identifier id(String n, String p) {
        return Identifier.fromNamespaceAndPath(n, p);
    }

    /**
     * The expected display name of a pipe variant: for "joint", the key
     * curvy_pipes.joint_variant_of with the pipe's description as argument.
     */
    Component variant(String v) {
        return Component.translatable("curvy_pipes." + v + "_variant_of", CommonHandler.itemDesc(pipe));
    }

    @Test
    void aeCables() throws Throwable {
        calls.clear();
        ae("addCables");
        // addCables records 86 calls. The first is quartz fiber with the transparent white
        // variant; entry 75 is the red dense smart cable.
        assertEquals(86, calls.size());
        assertEquals(List.of("addCable", 0, AEColor.TRANSPARENT.whiteVariant, "quartz_fiber", AEParts.QUARTZ_FIBER.asItem(),
            id("ae2", "part/quartz_fiber")), calls.get(0));
        assertEquals(List.of(5, "red_smart_dense_cable", id("ae2", "part/cable/dense_smart/red")), List.of(calls.get(75).get(1), calls.get(75).get(3), calls.get(75).get(5)));
    }

    @Test
    void aeIconItem() throws Throwable {
        var reg = new Registry<Item>(null, null);
        ae("registerIconItem", reg, "b");
        // Registering under "b" puts the icon at curvy_pipes:b. With the pipe and true, the icon
        // stack is named as the joint variant; a plain icon stack and one made from air with false
        // show only the icon's own name.
        assertSame(AEIconItem.INST, reg.getValue(id("curvy_pipes", "b")));
        assertEquals(variant("joint"), name((ItemStack) ae("makeIconItem", pipe, true)));
        var d = Component.translatable(AEIconItem.INST.getDescriptionId());
        assertEquals(List.of(d, d), List.of(name(new ItemStack(AEIconItem.INST)), name((ItemStack) ae("makeIconItem", Items.AIR, false))));
    }

    @Test
    void aeNode() throws Throwable {
        var told = new ArrayList<Integer>();
        var n = node(told::add, 1);
        // Capacity 1 gives PREFERRED, zero idle power, the given level, and the pipe variant as
        // its visual.
        assertEquals(List.of(Set.of(PREFERRED), 0.0, level, variant("pipe")), List.of(n.flags, n.idlePowerUsage, n.level, name(n.visualRepresentation)));
        assertEquals(List.of(Set.of(CANNOT_CARRY), Set.of(DENSE_CAPACITY)), List.of(node(null, 0).flags, node(null, 2).flags));
        n.setUsedChannels(3);
        n.setPowered(true);
        n.setPowered(false);
        n.setUsedChannels(5);
        // Four changes produce only two reports, 3 and then 0; the count 5 set after power went
        // off is never reported.
        assertEquals(List.of(3, 0), told);
    }

    @Test
    void aeEnergyPairAndNodeConn() throws Throwable {
        var p = (IManagedGridNode[]) ae("addEnergyPair", level, pipe);
        var x = (GridNode) p[0].getNode();
        var y = (GridNode) p[1].getNode();
        var z = node(null, 1);
        // Linking z and y three times, in both orders, leaves y with one connection, so repeated
        // links add nothing.
        ae("addNodeConn", z, y);
        ae("addNodeConn", y, z);
        ae("addNodeConn", z, y);
        assertEquals(1, y.getConnections().size());
        // Once z is linked to y, x's energy overlay lists exactly z's grid energy service.
        var overlay = (IEnergyOverlayGridConnection) x.services.get(IEnergyOverlayGridConnection.class);
        assertEquals(List.of(z.getGrid().getEnergyService()), overlay.connectedEnergyServices());
        y.setPowered(true);
    }

    /**
     * A part exposing an internal node and an optional external facing node; Host returns it and
     * its own node only for the NORTH side.
     */
    record Part(IGridNode getGridNode, IGridNode getExternalFacingNode) implements IPart {}

    record Host(Part part, IGridNode node) implements IInWorldGridNodeHost, IPartHost {
        public IPart getPart(Direction d) { return d == NORTH ? part : null; }
        public IGridNode getGridNode(Direction d) { return d == NORTH ? node : null; }
    }

    /**
     * Registers the host at the origin (or none), links a fresh node toward (0,0,0) with the
     * direction byte and ext flag, and returns the linked node or null.
     */
    IGridNode conn(Host host, int dir, boolean ext) throws Throwable {
        // HOSTS is cleared on each call, so a host from an earlier call cannot be found.
        GridHelper.HOSTS.clear();
        if (host != null) GridHelper.HOSTS.put(level, new BlockPos(0, 0, 0), host);
        IGridNode n = node(null, 1);
        ae("addBlockConn", n, level, 0, 0, 0, (byte) dir, ext);
        return n.getConnections().isEmpty() ? null : n.getConnections().get(0).b();
    }

    @Test
    void aeBlockConn() throws Throwable {
        IGridNode a = node(null, 1), b = node(null, 1), h = node(null, 1);
        var host = new Host(new Part(a, b), h);
        // On direction 2, ext true links to the part's external node b and ext false to its
        // internal node a. A part with no external node falls back to the host node h. Direction
        // 3, or no host at all, links nothing.
        assertEquals(Arrays.asList(b, a, h, null, null), Arrays.asList(conn(host, 2, true), conn(host, 2, false),
            conn(new Host(new Part(a, null), h), 2, true), conn(host, 3, false), conn(null, 2, false)));
    }

    WiredNode wired() throws Throwable {
        return (WiredNode) call(CCCompat.class, "addNode", level, 0.5, 1.25, -2.0);
    }

    @Test
    void cc() throws Throwable {
        var n = wired();
        var e = n.getElement();
        var p = e.getPosition();
        // The element reports its node, the level, the given position, and the sender id
        // curvy_pipes.
        assertEquals(List.of(n, level, 0.5, 1.25, -2.0, "curvy_pipes"), List.of(e.getNode(), e.getLevel(), p.x, p.y, p.z, e.getSenderID()));
        var other = wired();
        var block = new Block(null, null);
        // The block's wired capability gives other's element only when queried for NORTH.
        new RegisterCapabilitiesEvent().registerBlock(WiredElementCapability.get(), (l, q, s, b, d) -> d == NORTH ? other.getElement() : null, block);
        level.setBlock(new BlockPos(1, 2, 3), block.defaultBlockState(), 0);
        // The two calls toward (1,2,3) use direction bytes 3 and 2, and only one finds an element,
        // so neighbours ends up holding just `other`.
        call(CCCompat.class, "addBlockConn", level, n, 1, 2, 3, (byte) 3);
        call(CCCompat.class, "addBlockConn", level, n, 1, 2, 3, (byte) 2);
        assertEquals(List.of(other), List.copyOf(n.neighbours));
    }

    /**
     * The single attribute the fluid pipe properties accept, shared with the GTFluid cases below.
     */
    static FluidAttribute acid = new FluidAttribute();
    Material mat = new Material(0);

    /**
     * Registers the block and item under gtceu:<name>, then calls GTCompat.addPipe twice: first
     * with 7 minus the `without` bit, then with 7.
     */
    static void addPipe(String name, MaterialPipeBlock<?, ?> block, int without) {
        var id = id("gtceu", name);
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        var item = new MaterialPipeBlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
        GTCompat.addPipe(item, 7 & ~without);
        GTCompat.addPipe(item, 7);
    }

    static FluidPipeProperties props(int channels, boolean proof) {
        return new FluidPipeProperties(1000, channels, proof, proof, false, Set.of(acid));
    }

    @Test
    void gtAddPipe() throws Throwable {
        var wire = new WireProperties();
        var fp = props(1, false);
        calls.clear();
        addPipe("cable", new CableBlock(Insulation.CABLE_SINGLE, mat, wire), 1);
        addPipe("pipe", new ItemPipeBlock(() -> 0.375f, mat, new ItemPipeProperties(2)), 2);
        addPipe("fluid", new FluidPipeBlock(() -> 0.5f, mat, fp), 4);
        addPipe("quad", new FluidPipeBlock(() -> 0.5f, mat, props(4, false)), 0);
        // Across their two calls each, the cable, item pipe and fluid pipe give one record each,
        // and the four-channel fluid pipe gives none.
        assertEquals(List.of("addCable", "addItemPipe", "addFluidPipe"), calls.stream().map(l -> l.get(0)).toList());
        // The cable call carries true and the wire properties, the item pipe 2f, the fluid pipe
        // its properties, and the item pipe's record answers "pipe" to id.
        assertEquals(List.of(true, wire, 2f, fp, "pipe"), List.of(calls.get(0).get(2), calls.get(0).get(3), calls.get(1).get(2), calls.get(2).get(2), call(calls.get(1).get(1), "id")));
    }

    /**
     * Asks shouldBurn about one unit of fluid f, with pipe properties whose two proof flags both
     * equal `proof`.
     */
    static Object burns(boolean proof, Fluid f) throws Throwable {
        return call(GTCompat.class, "shouldBurn", props(1, proof), new FluidStack(f, 1));
    }

    static Fluid fluid(int temp, int density) {
        return new Fluid(new FluidType(temp, density));
    }

    @Test
    void gtShouldBurn() throws Throwable {
        var t = new FluidType(300, 1);
        // fluid(1001,1) burns even with proof on. fluid(300,-1) and fluid(119,1) burn without
        // proof but not with it. An acid liquid does not burn, since acid is accepted. A plasma
        // burns with proof on. An acid liquid with one more attribute the pipe doesn't list burns.
        assertEquals(List.of(true, true, true, false, false, false, true, true),
            List.of(burns(true, fluid(1001, 1)), burns(false, fluid(300, -1)), burns(false, fluid(119, 1)),
                burns(true, fluid(300, -1)), burns(true, fluid(119, 1)), burns(false, new GTFluid(t, FluidState.LIQUID, List.of(acid))),
                burns(true, new GTFluid(t, FluidState.PLASMA, List.of())), burns(true, new GTFluid(t, FluidState.LIQUID, List.of(acid, new FluidAttribute())))));
    }

    /**
     * Resolves the energy sink at (x,5,0) through the direction byte dir.
     */
    Object sink(int x, int dir) throws Throwable {
        return call(GTCompat.class, "resolveEnergySink", level, x, 5, 0, (byte) dir);
    }

    @Test
    void gtEnergySink() throws Throwable {
        var sink = new NotifiableEnergyContainer(1000, 32, 2, NORTH);
        var block = new Block(null, null);
        new RegisterCapabilitiesEvent().registerBlock(GTCapability.CAPABILITY_ENERGY_CONTAINER, (l, p, s, b, d) -> sink, block);
        level.setBlock(new BlockPos(0, 5, 0), block.defaultBlockState(), 0);
        // Only (0,5,0) with direction 2 finds the container; direction 3 and x -1 give null. Chunk
        // (-1,0) stays unloaded after that lookup.
        assertEquals(Arrays.asList(sink, null, null, null), Arrays.asList(sink(0, 2), sink(0, 3), sink(-1, 2), level.getChunkSource().getChunkNow(-1, 0)));
    }

    @Test
    void gtEnergyWrapper() {
        var inner = new NotifiableEnergyContainer(1000, 32, 1, NORTH);
        var pos = new BlockPos(1, 2, 3);
        // On a client level the container comes back unwrapped.
        assertSame(inner, GTCompat.wrapEnergyContainer(inner, new ClientLevel(null), pos));
        var w = GTCompat.wrapEnergyContainer(inner, level, pos);
        calls.clear();
        // Of 4 amps at 32 volts, the inner container takes 1 and the other 3 go to acceptEnergy,
        // which takes none by default. A null side returns 0 and records nothing, and a single amp
        // is absorbed without any record.
        assertEquals(List.of(1L, 0L, 1L), List.of(w.acceptEnergyFromNetwork(NORTH, 32, 4), w.acceptEnergyFromNetwork(null, 32, 4), w.acceptEnergyFromNetwork(NORTH, 32, 1)));
        assertEquals(List.of(List.of("acceptEnergy", level, System.identityHashCode(level), 1, 2, 3, 2, 32L, 3L)), calls);
        // With no inner container, inputsEnergy(null) is false and 2 amps from UP return 0, but
        // the full 2 amps are still offered to acceptEnergy.
        w = GTCompat.wrapEnergyContainer(null, level, pos);
        assertEquals(List.of(false, 0L), List.of(w.inputsEnergy(null), w.acceptEnergyFromNetwork(UP, 32, 2)));
        assertEquals(2L, calls.get(1).get(8));
        // With the network taking 5 and accepting input, the 4-amp request returns 4 (1 inner plus
        // 3 forwarded), never more than asked. The two flags are reset afterwards for later tests.
        StandInCore.energyTaken = 5;
        w = GTCompat.wrapEnergyContainer(inner, level, pos);
        StandInCore.acceptsEnergy = true;
        assertEquals(List.of(4L, true), List.of(w.acceptEnergyFromNetwork(NORTH, 32, 4), w.inputsEnergy(UP)));
        StandInCore.energyTaken = 0;
        StandInCore.acceptsEnergy = false;
    }

    @Test
    void scena() {
        // "DENY" and "FALSE" map to DENY, and "ALLOW" and "TRUE" to ALLOW. Lowercase "allow" falls
        // to DEFAULT, so the match is case-sensitive.
        assertEquals(List.of(DENY, DENY, ALLOW, ALLOW, DEFAULT), Stream.of("DENY", "FALSE", "ALLOW", "TRUE", "allow").map(ScenaPatch::fromForgeEvent).toList());
    }

    /**
     * Checks the entrypoint annotation, then builds the plugin through its public no-argument
     * constructor.
     */
    static Object plugin(Class<?> c, Class a) throws Exception {
        assertTrue(c.isAnnotationPresent(a));
        return c.getDeclaredConstructor().newInstance();
    }

    List<?> ghosts() {
        // Maps each ghost slot to its item or fluid, so both kinds compare by type alone.
        return Stream.of(menu.ghosts).map(g -> g instanceof ItemStack s ? s.getItem() : ((FluidStack) g).getFluid()).toList();
    }

    static List<Integer> rect(Rectangle r) {
        return List.of(r.x, r.y, r.width, r.height);
    }

    <T> List<IGhostIngredientHandler.Target<T>> targets(IGhostIngredientHandler g, IIngredientType<T> t, T v, boolean start) {
        // Asks the JEI ghost handler for drop targets of value v as ingredient type t on the
        // shared screen.
        return g.getTargetsTyped(screen, new TypedIngredient<>(t, v), start);
    }

    @Test
    void jei() throws Exception {
        var p = (IModPlugin) plugin(JEICompat.class, JeiPlugin.class);
        var reg = new IGuiHandlerRegistration();
        p.registerGuiHandlers(reg);
        var g = reg.ghostIngredientHandlers.get(BaseScreen.class);
        // Without the drag-start flag there are no targets; with it there is one per area, at x 10
        // and 30.
        assertEquals(List.of(), targets(g, VanillaTypes.ITEM_STACK, item, false));
        var t = targets(g, VanillaTypes.ITEM_STACK, item, true);
        assertEquals(List.of(10, 30), t.stream().map(x -> x.getArea().getX()).toList());
        // The pipe lands in ghost 1 and water in ghost 0. Accepting an empty stack on target 0
        // leaves the water in place.
        t.get(1).accept(null);
        targets(g, NeoForgeTypes.FLUID_STACK, water, true).get(0).accept(null);
        targets(g, VanillaTypes.ITEM_STACK, ItemStack.EMPTY, true).get(0).accept(null);
        assertEquals(List.of(WATER, pipe), ghosts());
        var h = (IGuiContainerHandler) reg.guiContainerHandlers.get(BaseScreen.class);
        // The point (45,25) picks the second ghost, whose area starts at x 30.
        var c = (IClickableIngredient) h.getClickableIngredientUnderMouse(new IClickableIngredientFactory() {}, screen, 45, 25).get();
        assertEquals(List.of(menu.ghosts[1], 30), List.of(c.getTypedIngredient().getIngredient(), c.getArea().getX()));
    }

    DraggingContext at(int x, int y) {
        return new DraggingContext() {
            public Object getScreen() { return screen; }
            public Point getCurrentPosition() { return new Point(x, y); }
        };
    }

    @Test
    void rei() throws Exception {
        // Both REI entry classes go through the same checks, and the ghosts are reset at the start
        // of each pass.
        for (var c : List.of(REICompat.class, REIPlugin.class)) {
            menu.ghosts[0] = item;
            menu.ghosts[1] = water;
            var reg = new ScreenRegistry();
            ((REIClientPlugin) plugin(c, REIPluginClient.class)).registerScreens(reg);
            // REI shows water as a one-unit fluid entry carrying the same component patch as
            // `water`.
            var arch = EntryStack.of(FLUID, dev.architectury.fluid.FluidStack.create(WATER, 1, water.getComponentsPatch()));
            var focus = reg.focusedStackProviders.get(0);
            // Points at x 10 and 30 give the item and water entries; x 0 gives nothing.
            assertEquals(Arrays.asList(EntryStack.of(ITEM, item), arch, null), Stream.of(10, 30, 0).map(x -> focus.provide(screen, new Point(x, 10)).object()).toList());
            var hover = (DraggableStackProvider) reg.draggableStackProviders.get(0);
            var itemDrag = hover.getHoveredStack(at(0, 0), 25, 25);
            var waterDrag = hover.getHoveredStack(at(0, 0), 30, 10);
            assertEquals(List.of(secondArea, arch), List.of(rect(waterDrag.getOriginBounds(null)), waterDrag.getStack()));
            var v = (DraggableStackVisitor) reg.draggableStackVisitors.get(0);
            // The accepting bounds are the two ghost areas, in order.
            var b = ((DraggableStackVisitor.BoundsProvider) v.getDraggableAcceptingBounds(at(0, 0), null).findFirst().get()).bounds();
            assertEquals(List.of(List.of(10, 10, 16, 16), secondArea), b.stream().map(CompatTest::rect).toList());
            // Dropping the item at (45,25) and water at (10,10) is consumed; a drop at (0,0)
            // passes, and the ghosts end as water then pipe.
            assertEquals(List.of(CONSUMED, CONSUMED, PASS), List.of(v.acceptDraggedStack(at(45, 25), itemDrag), v.acceptDraggedStack(at(10, 10), waterDrag), v.acceptDraggedStack(at(0, 0), itemDrag)));
            assertEquals(List.of(WATER, pipe), ghosts());
        }
    }

    @Test
    void emi() throws Exception {
        var reg = new EmiRegistry();
        ((EmiPlugin) plugin(EMICompat.class, EmiEntrypoint.class)).register(reg);
        var drop = (EmiDragDropHandler) reg.dragDropHandlers.get(BaseScreen.class);
        EmiIngredient ing = () -> List.of(EmiStack.EMPTY, EmiStack.of(WATER, water.getComponentsPatch()), EmiStack.of(item));
        // The first drop's ingredient starts with an empty stack, yet ghost 0 gets water, the
        // first non-empty entry. The pipe dropped at (30,10) fills ghost 1.
        assertEquals(List.of(true, true), List.of(drop.dropStack(screen, ing, 10, 10), drop.dropStack(screen, EmiStack.of(item), 30, 10)));
        assertEquals(List.of(WATER, pipe), ghosts());
        drop.render(screen, ing, null, 0, 0, 0);
        // Rendering an ingredient being dragged marks the screen as dragging an EMI ghost.
        assertTrue(screen.draggingEmiGhost);
        var p = (EmiStackProvider) reg.stackProviders.get(BaseScreen.class);
        assertEquals(new EmiStackInteraction(EmiStack.of(item), null, true), p.getStackAt(screen, 30, 10));
        menu.setCarried(item);
        // The pipe ghost at (30,10) is clickable until the cursor carries an item.
        assertFalse(p.getStackAt(screen, 30, 10).isClickable());
    }
}
