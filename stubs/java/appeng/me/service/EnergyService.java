// Stand-in for AE2's EnergyService (the mod is not available here).
package appeng.me.service;

public class EnergyService {
}
