// Stand-in for AE2's IPartHost (the mod is not available here).
package appeng.api.parts;

import net.minecraft.core.Direction;

public interface IPartHost {
    IPart getPart(Direction side);
}
