/*
 * Wraps a Forge fluid handler bound to one side and forwards fills and drains through that side.
 * Each method takes a simulate flag instead of Forge's perform flag.
 */
package cyb0124.curvy_pipes.common;

import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidHandler;

public class FluidCap{
    private final IFluidHandler inv;
    private final ForgeDirection dir;
    FluidCap(IFluidHandler inv,byte dir){
        this.inv=inv;
        this.dir=ForgeDirection.getOrientation(dir);
    }
    private int fill(FluidStack stack,boolean sim){
        // The flag is negated because Forge expects true when the fill should actually happen.
        return inv.fill(dir,stack,!sim);
    }
    private FluidStack drain(FluidStack stack,boolean sim){
        return inv.drain(dir,stack,!sim);
    }
    private FluidStack drain(int qty,boolean sim){
        return inv.drain(dir,qty,!sim);
    }
}
