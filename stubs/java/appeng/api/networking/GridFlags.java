// Stand-in for AE2's GridFlags (the mod is not available here).
package appeng.api.networking;

public enum GridFlags {
    CANNOT_CARRY, DENSE_CAPACITY, PREFERRED
}
