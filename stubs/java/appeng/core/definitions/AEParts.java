// Stand-in for AE2's AEParts (the mod is not available here).
package appeng.core.definitions;

public final class AEParts {
    public static final ItemDefinition QUARTZ_FIBER = new ItemDefinition("quartz_fiber");
    public static final ColoredItemDefinition GLASS_CABLE = new ColoredItemDefinition("glass_cable");
    public static final ColoredItemDefinition COVERED_CABLE = new ColoredItemDefinition("covered_cable");
    public static final ColoredItemDefinition SMART_CABLE = new ColoredItemDefinition("smart_cable");
    public static final ColoredItemDefinition COVERED_DENSE_CABLE = new ColoredItemDefinition("covered_dense_cable");
    public static final ColoredItemDefinition SMART_DENSE_CABLE = new ColoredItemDefinition("smart_dense_cable");
}
