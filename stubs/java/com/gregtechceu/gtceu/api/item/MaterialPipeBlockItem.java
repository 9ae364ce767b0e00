// Stand-in for GTCEu's MaterialPipeBlockItem (the mod is not available here).
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import net.minecraft.world.item.Item;

public class MaterialPipeBlockItem extends Item {
    private final MaterialPipeBlock<?, ?> block;

    public MaterialPipeBlockItem(MaterialPipeBlock<?, ?> block, Item.Properties props) {
        super(props);
        this.block = block;
    }

    public MaterialPipeBlock<?, ?> getBlock() { return block; }
}
