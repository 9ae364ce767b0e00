/*
 * Checks CommonHandler's item and fluid identity helpers, each reached by name through Game.call
 * on class H. The helpers cover numeric and string ids, component-patch hashes, registry lookup,
 * fluid copies, byte codec round trips, and finding the fluid held by an item. `tagged` builds
 * stone stacks with a custom data tag, so stacks with equal tags but different counts can be
 * compared.
 */
package cyb0124.curvy_pipes.common;

import static cyb0124.curvy_pipes.Game.call;
import static org.junit.jupiter.api.Assertions.*;

import cyb0124.curvy_pipes.Game;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.transfer.fluid.*;
import org.junit.jupiter.api.Test;

class IdentityTest {
    static { Game.start(); }

    static final Class<?> H = CommonHandler.class;
    /**
     * An NBT serialization context over an empty registry access, passed to every encode and
     * decode call.
     */
    final Object ops = RegistryAccess.EMPTY.createSerializationContext(NbtOps.INSTANCE);

    /**
     * Builds n stone carrying custom data {k: v}. Equal v gives equal component patches whatever n
     * is.
     */
    static ItemStack tagged(String v, int n) {
        var tag = new CompoundTag();
        tag.putString("k", v);
        var s = new ItemStack(Items.STONE, n);
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return s;
    }

    @Test
    void itemIdentity() throws Throwable {
        var s = tagged("a", 3);
        assertEquals(Item.getId(Items.STONE), call(H, "itemId", s));
        assertNotEquals(call(H, "itemId", s), call(H, "itemId", new ItemStack(Items.IRON_INGOT)));
        assertEquals("minecraft:stone", call(H, "itemLoc", s));
        assertEquals(Component.translatable("item.minecraft.stone"), call(H, "itemDesc", Items.STONE));
        // The patch hash ignores count: 3 and 1 stone with tag "a" hash the same, while tag "b"
        // gives a different hash here.
        assertEquals(call(H, "itemPatchHash", s), call(H, "itemPatchHash", tagged("a", 1)));
        assertNotEquals(call(H, "itemPatchHash", s), call(H, "itemPatchHash", tagged("b", 1)));
        assertSame(Items.STONE, call(H, "resolveItem", "minecraft:stone"));
        // Both an unknown id and air resolve to null.
        assertNull(call(H, "resolveItem", "minecraft:no_such_item"));
        assertNull(call(H, "resolveItem", "minecraft:air"));
    }

    @Test
    void fluidHashAndCopy() throws Throwable {
        // The fluid's hashCode of -1 sets all 32 low bits. The expected pre-hash is therefore the
        // patch hash in the high 32 bits with 0xFFFFFFFF below it; a patch hash of 1 would give
        // 0x1FFFFFFFF.
        var fluid = new Fluid(new FluidType(0, 0)) {
            public int hashCode() { return -1; }
        };
        var patch = tagged("a", 1).getComponentsPatch();
        var stack = new FluidStack(fluid.builtInRegistryHolder(), 1000, patch);
        assertEquals((long) patch.hashCode() << 32 | 0xFFFFFFFFL, call(H, "fluidAndPatchPreHash", stack));
        // The copy takes the new amount 5 and keeps the same fluid and patch, while the source
        // stack still holds 1000.
        var copy = (FluidStack) call(H, "copyFluidWithQty", stack, 5);
        assertEquals(5, copy.getAmount());
        assertEquals(1000, stack.getAmount());
        assertSame(fluid, copy.getFluid());
        assertEquals(patch, copy.getComponentsPatch());
    }

    @Test
    void codecRoundTrip() throws Throwable {
        // Encoding to bytes and decoding back keeps the item, its components and the count of 3.
        var item = (ItemStack) call(H, "decodeItem", ops, call(H, "encodeItem", ops, tagged("a", 3)));
        assertTrue(ItemStack.isSameItemSameComponents(tagged("a", 3), item));
        assertEquals(3, item.getCount());
        var fluid = (FluidStack) call(H, "decodeFluid", ops, call(H, "encodeFluid", ops, new FluidStack(Fluids.LAVA, 250)));
        assertSame(Fluids.LAVA, fluid.getFluid());
        assertEquals(250, fluid.getAmount());
        // decodeItem throws on unreadable bytes, and decodeFluid throws when given bytes produced
        // by encodeItem.
        assertThrows(Exception.class, () -> call(H, "decodeItem", ops, new byte[]{99}));
        var itemBytes = call(H, "encodeItem", ops, new ItemStack(Items.STONE));
        assertThrows(Exception.class, () -> call(H, "decodeFluid", ops, itemBytes));
    }

    @Test
    void fluidOfItem() throws Throwable {
        // A bare item with id t:tank whose fluid item capability always returns handler h.
        var tank = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("t", "tank"))));
        var h = new FluidStacksResourceHandler(2, 1000);
        new RegisterCapabilitiesEvent().registerItem(Capabilities.Fluid.ITEM, (s, a) -> h, tank);
        // While h is empty, no fluid is found.
        assertNull(call(H, "fluidOfItem", new ItemStack(tank)));
        // Only index 1 is filled, with 500 lava, yet lava is reported, so the search does not stop
        // at index 0.
        h.set(1, FluidResource.of(new FluidStack(Fluids.LAVA, 1)), 500);
        assertEquals(Fluids.LAVA, ((FluidResource) call(H, "fluidOfItem", new ItemStack(tank))).fluid());
        // A water bucket reports water through the built-in capability; an empty bucket reports
        // none.
        assertEquals(Fluids.WATER, ((FluidResource) call(H, "fluidOfItem", new ItemStack(Items.WATER_BUCKET))).fluid());
        assertNull(call(H, "fluidOfItem", new ItemStack(Items.BUCKET)));
    }
}
