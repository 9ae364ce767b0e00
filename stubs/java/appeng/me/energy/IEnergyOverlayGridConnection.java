// Stand-in for AE2's IEnergyOverlayGridConnection (the mod is not available here).
package appeng.me.energy;

import appeng.me.service.EnergyService;
import java.util.List;

public interface IEnergyOverlayGridConnection {
    List<EnergyService> connectedEnergyServices();
}
