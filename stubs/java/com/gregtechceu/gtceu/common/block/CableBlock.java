// Stand-in for GTCEu's CableBlock (the mod is not available here).
package com.gregtechceu.gtceu.common.block;

import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import com.gregtechceu.gtceu.api.material.material.Material;
import com.gregtechceu.gtceu.api.material.material.properties.WireProperties;
import com.gregtechceu.gtceu.common.pipelike.cable.Insulation;

public class CableBlock extends MaterialPipeBlock<Insulation, WireProperties> {
    public CableBlock(Insulation pipeType, Material material, WireProperties properties) {
        super(pipeType, material, properties);
    }
}
