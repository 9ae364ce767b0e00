/*
 * Decorates a GregTech energy container, which may be null, with native energy input at a fixed
 * block position on a server level. Every query forwards to the inner container, or gives zero or
 * false when it is null. Energy acceptance and the input check also offer to native code keyed by
 * the level, its identity hash and the position. Insertable room is reported as unlimited.
 */
package cyb0124.curvy_pipes.compat;

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.capability.IEnergyInfoProvider;

import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

class GTEnergyWrapper implements IEnergyContainer {
    private final IEnergyContainer inner;
    private final ServerLevel level;
    private final BlockPos pos;

    public GTEnergyWrapper(IEnergyContainer inner, ServerLevel level, BlockPos pos) {
        this.inner = inner;
        this.level = level;
        this.pos = pos;
    }

    @Override
    public long acceptEnergyFromNetwork(Direction dir, long voltage, long amperage) {
        // The inner container gets the first chance, and whatever it takes is subtracted from what
        // native code is offered.
        var ret = inner == null ? 0 : inner.acceptEnergyFromNetwork(dir, voltage, amperage);
        // Native code is asked only when a side is known and amps remain; e.g. 4 amps offered,
        // inner takes 1, native is offered 3, and if it takes 2 the total returned is 3.
        if (dir != null && amperage > ret) {
            ret += GTCompat.acceptEnergy(level, System.identityHashCode(level), pos.getX(), pos.getY(), pos.getZ(), dir.get3DDataValue(), voltage, amperage - ret);
        }
        return ret;
    }

    @Override
    public boolean inputsEnergy(Direction dir) {
        if (inner != null && inner.inputsEnergy(dir))
            return true;
        // Without a side there is no face to pass to native code, so the answer is false.
        if (dir == null)
            return false;
        return GTCompat.canAcceptEnergy(level, System.identityHashCode(level), pos.getX(), pos.getY(), pos.getZ(), dir.get3DDataValue());
    }

    @Override
    public boolean outputsEnergy(Direction dir) {
        return inner != null && inner.outputsEnergy(dir);
    }

    @Override
    public long changeEnergy(long energyToAdd) {
        return inner == null ? 0 : inner.changeEnergy(energyToAdd);
    }

    @Override
    public long addEnergy(long energyToAdd) {
        return inner == null ? 0 : inner.addEnergy(energyToAdd);
    }

    @Override
    public long removeEnergy(long energyToRemove) {
        return inner == null ? 0 : inner.removeEnergy(energyToRemove);
    }

    @Override
    public long getEnergyCanBeInserted() {
        // Reports Long.MAX_VALUE whatever the inner container holds, unlike the forwarding getters
        // around it.
        return Long.MAX_VALUE;
    }

    @Override
    public long getEnergyStored() {
        return inner == null ? 0 : inner.getEnergyStored();
    }

    @Override
    public long getEnergyCapacity() {
        return inner == null ? 0 : inner.getEnergyCapacity();
    }

    @Override
    public IEnergyInfoProvider.EnergyInfo getEnergyInfo() {
        // A null inner reports zero stored and zero capacity.
        return inner == null ? new IEnergyInfoProvider.EnergyInfo(BigInteger.ZERO, BigInteger.ZERO) : inner.getEnergyInfo();
    }

    @Override
    public boolean supportsBigIntEnergyValues() {
        return inner != null && inner.supportsBigIntEnergyValues();
    }

    @Override
    public long getOutputAmperage() {
        return inner == null ? 0 : inner.getOutputAmperage();
    }

    @Override
    public long getOutputVoltage() {
        return inner == null ? 0 : inner.getOutputVoltage();
    }

    @Override
    public long getInputAmperage() {
        return inner == null ? 0 : inner.getInputAmperage();
    }

    @Override
    public long getInputVoltage() {
        return inner == null ? 0 : inner.getInputVoltage();
    }

    @Override
    public long getInputPerSec() {
        return inner == null ? 0 : inner.getInputPerSec();
    }

    @Override
    public long getOutputPerSec() {
        return inner == null ? 0 : inner.getOutputPerSec();
    }

    @Override
    public boolean isOneProbeHidden() {
        // With no inner container, the block counts as hidden.
        return inner == null || inner.isOneProbeHidden();
    }
}
