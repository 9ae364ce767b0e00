// Stand-in for GTCEu's FluidAttribute (the mod is not available here).
package com.gregtechceu.gtceu.api.fluid.attribute;

public class FluidAttribute {
}
