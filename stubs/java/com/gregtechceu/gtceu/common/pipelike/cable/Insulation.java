// Stand-in for GTCEu's Insulation (the mod is not available here).
package com.gregtechceu.gtceu.common.pipelike.cable;

import com.gregtechceu.gtceu.api.material.material.properties.WireProperties;
import com.gregtechceu.gtceu.api.pipenet.IPipeType;

public enum Insulation implements IPipeType<WireProperties> {
    /**
     * Only the single wire and single cable exist here; GTCEu's enum also has double, quadruple,
     * octal and hex sizes of both.
     */
    WIRE_SINGLE(0.125f, false), CABLE_SINGLE(0.25f, true);

    private final float thickness;
    public final boolean isCable;

    Insulation(float thickness, boolean isCable) {
        this.thickness = thickness;
        this.isCable = isCable;
    }

    @Override public float getThickness() { return thickness; }
}
