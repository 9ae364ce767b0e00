// Stand-in for NeoForge's Capabilities (with the bucket and cauldron providers).
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.*;
import net.neoforged.neoforge.transfer.item.ItemResource;

public final class Capabilities {
    public static final class Item {
        public static final BlockCapability<ResourceHandler<ItemResource>, Direction> BLOCK = BlockCapability.createSided(Identifier.parse("neoforge:item"), ResourceHandler.asClass());
    }

    public static final class Fluid {
        public static final BlockCapability<ResourceHandler<FluidResource>, Direction> BLOCK = BlockCapability.createSided(Identifier.parse("neoforge:fluid"), ResourceHandler.asClass());
        public static final ItemCapability<ResourceHandler<FluidResource>, ItemAccess> ITEM = ItemCapability.create(Identifier.parse("neoforge:fluid"), ResourceHandler.asClass(), ItemAccess.class);

        static {
            var event = new RegisterCapabilitiesEvent();
            event.registerBlock(BLOCK, (level, pos, state, blockEntity, side) -> new CauldronWrapper(level, pos), Blocks.CAULDRON, Blocks.WATER_CAULDRON);
            // Only the water bucket gets a handler here, and it is a detached one holding 1000
            // water whose changes never reach the item, unlike NeoForge, which covers buckets
            // generally and writes back through the item access.
            event.registerItem(ITEM, (stack, access) -> {
                var bucket = new FluidStacksResourceHandler(1, 1000);
                bucket.set(0, FluidResource.of(new FluidStack(Fluids.WATER, 1)), 1000);
                return bucket;
            }, Items.WATER_BUCKET);
        }
    }

    public static final class Energy {
        public static final BlockCapability<EnergyHandler, Direction> BLOCK = BlockCapability.createSided(Identifier.parse("neoforge:energy"), EnergyHandler.class);
    }
}
