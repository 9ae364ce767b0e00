// Stand-in for AE2's IGrid (the mod is not available here).
package appeng.api.networking;

import appeng.me.service.EnergyService;

public interface IGrid {
    EnergyService getEnergyService();
}
