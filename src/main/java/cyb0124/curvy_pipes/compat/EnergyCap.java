/*
 * Wraps a tile entity that supports the CoFH RF energy interfaces, bound to one side. resolve
 * looks the tile up through CommonHandler.getTile and returns null unless the tile can provide or
 * receive energy. extract and receive then forward to the matching interface and pass the simulate
 * flag through unchanged.
 */
package cyb0124.curvy_pipes.compat;

import cofh.api.energy.IEnergyProvider;
import cofh.api.energy.IEnergyReceiver;

import cyb0124.curvy_pipes.common.CommonHandler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ForgeDirection;

public class EnergyCap{
    private final TileEntity tile;
    private final ForgeDirection dir;
    private EnergyCap(TileEntity tile,byte dir){
        this.tile=tile;
        this.dir=ForgeDirection.getOrientation(dir);
    }
    private static EnergyCap resolve(WorldServer world,int cx,int cz,int x,int y,int z,byte dir){
        TileEntity tile=CommonHandler.getTile(world,cx,cz,x,y,z);
        if(tile instanceof IEnergyProvider||tile instanceof IEnergyReceiver)
            return new EnergyCap(tile,dir);
        else
            return null;
    }
    private int extract(int qty,boolean sim){
        // A receiver-only tile yields 0 here, just as a provider-only tile does in receive.
        if(!(tile instanceof IEnergyProvider))
            return 0;
        return ((IEnergyProvider)tile).extractEnergy(dir,qty,sim);
    }
    private int receive(int qty,boolean sim){
        if(!(tile instanceof IEnergyReceiver))
            return 0;
        return ((IEnergyReceiver)tile).receiveEnergy(dir,qty,sim);
    }
}
