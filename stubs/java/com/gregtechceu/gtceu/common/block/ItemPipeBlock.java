// Stand-in for GTCEu's ItemPipeBlock (the mod is not available here).
package com.gregtechceu.gtceu.common.block;

import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import com.gregtechceu.gtceu.api.material.material.Material;
import com.gregtechceu.gtceu.api.material.material.properties.ItemPipeProperties;
import com.gregtechceu.gtceu.api.pipenet.IPipeType;

public class ItemPipeBlock extends MaterialPipeBlock<IPipeType<ItemPipeProperties>, ItemPipeProperties> {
    public ItemPipeBlock(IPipeType<ItemPipeProperties> pipeType, Material material, ItemPipeProperties properties) {
        super(pipeType, material, properties);
    }
}
