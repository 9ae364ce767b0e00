// Stand-in for GTCEu's MaterialPipeBlock (the mod is not available here).
package com.gregtechceu.gtceu.api.block;

import com.gregtechceu.gtceu.api.material.material.Material;
import com.gregtechceu.gtceu.api.pipenet.IPipeType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;

public abstract class MaterialPipeBlock<P extends IPipeType<D>, D> extends Block {
    public final P pipeType;
    public final Material material;
    private final D properties;

    protected MaterialPipeBlock(P pipeType, Material material, D properties) {
        super(Shapes.block(), Shapes.block());
        this.pipeType = pipeType;
        this.material = material;
        this.properties = properties;
    }

    public D createProperties(BlockState state, ItemStack stack) { return properties; }
}
