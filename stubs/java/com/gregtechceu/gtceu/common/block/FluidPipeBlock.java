// Stand-in for GTCEu's FluidPipeBlock (the mod is not available here).
package com.gregtechceu.gtceu.common.block;

import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import com.gregtechceu.gtceu.api.material.material.Material;
import com.gregtechceu.gtceu.api.material.material.properties.FluidPipeProperties;
import com.gregtechceu.gtceu.api.pipenet.IPipeType;

public class FluidPipeBlock extends MaterialPipeBlock<IPipeType<FluidPipeProperties>, FluidPipeProperties> {
    public FluidPipeBlock(IPipeType<FluidPipeProperties> pipeType, Material material, FluidPipeProperties properties) {
        super(pipeType, material, properties);
    }
}
