// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.block.Blocks (the game is not available here).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /**
     * Makes a floor from pixel 3 to 4 and four walls, without the legs of the game's cauldron
     * shape.
     */
    private static final VoxelShape CAULDRON_SHAPE = Shapes.or(Block.box(0, 3, 0, 16, 4, 16),
            Block.box(0, 4, 0, 2, 16, 16), Block.box(14, 4, 0, 16, 16, 16),
            Block.box(2, 4, 0, 14, 16, 2), Block.box(2, 4, 14, 14, 16, 16));
    /**
     * Registers only these six blocks, unlike the game's full list.
     */
    public static final Block AIR = register("air", new Block(Shapes.empty(), Shapes.empty()));
    public static final Block STONE = register("stone", new Block(Shapes.block(), Shapes.block()));
    public static final Block REDSTONE_WIRE = register("redstone_wire", new RedStoneWireBlock());
    public static final Block CAULDRON = register("cauldron", new Block(CAULDRON_SHAPE, CAULDRON_SHAPE));
    public static final Block WATER_CAULDRON = register("water_cauldron", new Block(CAULDRON_SHAPE, CAULDRON_SHAPE));
    public static final Block CHEST = register("chest", new Block(Block.box(1, 0, 1, 15, 14, 15), Block.box(1, 0, 1, 15, 14, 15)));

    private static Block register(String name, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name), block);
        return block;
    }
}
