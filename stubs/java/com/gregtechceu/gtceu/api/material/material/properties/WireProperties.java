// Stand-in for GTCEu's WireProperties (the mod is not available here).
package com.gregtechceu.gtceu.api.material.material.properties;

public class WireProperties {
}
