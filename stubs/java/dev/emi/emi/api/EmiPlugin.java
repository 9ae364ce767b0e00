// Stand-in for EMI's EmiPlugin (the mod is not available here).
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
