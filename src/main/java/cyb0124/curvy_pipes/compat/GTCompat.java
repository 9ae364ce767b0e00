/*
 * Bridges GregTech pipes and energy to native code. addPipe reads a GregTech material pipe block,
 * packs its item, id path, thickness, colour and block into a PipeMeta, and hands it to one of
 * three native registration methods, gated by a type bitmask. wrapEnergyContainer wraps energy
 * containers on server levels so that energy offers also reach the native acceptEnergy. The
 * private resolveEnergySink and sinkEnergy look up a GregTech energy input at a block face and
 * push energy into it.
 */
package cyb0124.curvy_pipes.compat;

import com.gregtechceu.gtceu.api.block.MaterialPipeBlock;
import com.gregtechceu.gtceu.api.capability.GTCapability;
import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.fluid.GTFluid;
import com.gregtechceu.gtceu.api.item.MaterialPipeBlockItem;
import com.gregtechceu.gtceu.api.material.material.properties.FluidPipeProperties;
import com.gregtechceu.gtceu.api.material.material.properties.ItemPipeProperties;
import com.gregtechceu.gtceu.api.material.material.properties.WireProperties;
import com.gregtechceu.gtceu.api.pipenet.IPipeType;
import com.gregtechceu.gtceu.common.block.CableBlock;
import com.gregtechceu.gtceu.common.block.FluidPipeBlock;
import com.gregtechceu.gtceu.common.block.ItemPipeBlock;
import com.gregtechceu.gtceu.common.pipelike.cable.Insulation;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

public class GTCompat {
    /**
     * Native methods bind at call time; calling any of them before the native library is loaded
     * throws UnsatisfiedLinkError.
     */
    private static native void addCable(PipeMeta meta, boolean isCable, WireProperties wire);

    private static native void addItemPipe(PipeMeta meta, float count);

    private static native void addFluidPipe(PipeMeta meta, FluidPipeProperties props, Predicate<FluidStack> canBurn);

    /**
     * GTEnergyWrapper adds the return value to the amperage already taken, so it counts as amps
     * accepted; dir is a Direction's 3D data value.
     */
    static native long acceptEnergy(ServerLevel level, int levelHash, int x, int y, int z, int dir, long voltage, long amperage);

    static native boolean canAcceptEnergy(ServerLevel level, int levelHash, int x, int y, int z, int dir);

    public static IEnergyContainer wrapEnergyContainer(IEnergyContainer inner, Level level, BlockPos pos) {
        // Only server levels are wrapped; on a client level the inner container is returned
        // unchanged.
        if (level instanceof ServerLevel sLvl)
            return new GTEnergyWrapper(inner, sLvl, pos);
        else
            return inner;
    }

    private static IEnergyContainer resolveEnergySink(ServerLevel level, int x, int y, int z, byte dir) {
        // Shifting by 4 turns block coordinates into chunk coordinates, e.g. x = -1 gives chunk
        // -1; getChunkNow returns null for an unloaded chunk, so the lookup never loads one.
        if (level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null)
            return null;
        var side = Direction.from3DDataValue(dir);
        var ret = level.getCapability(GTCapability.CAPABILITY_ENERGY_CONTAINER, new BlockPos(x, y, z), side);
        // A container counts only if it takes energy in from that side; otherwise null is
        // returned, the same as for an unloaded chunk.
        if (ret != null && ret.inputsEnergy(side))
            return ret;
        return null;
    }

    private static long sinkEnergy(IEnergyContainer sink, byte dir, long voltage, long amperage) {
        // Returns what the sink reports as accepted for that voltage and amperage, with the side
        // rebuilt from its data value.
        return sink.acceptEnergyFromNetwork(Direction.from3DDataValue(dir), voltage, amperage);
    }

    // Used by cyb0124.curvy_pipes.compat.GTCompat#addPipe
    private static boolean shouldBurn(FluidPipeProperties props, FluidStack fluid) {
        // Returns true as soon as one check fails: too hot, gaseous in a pipe that is not
        // gas-proof, too cold in a pipe that is not cryo-proof, or a GregTech fluid state or
        // attribute the pipe cannot hold; e.g. fluid at 4000 in a pipe rated to 2000 returns true
        // at the first check.
        var flow = fluid.getFluid();
        var flowType = flow.getFluidType();
        var temp = flowType.getTemperature(fluid);
        if (props.getMaxFluidTemperature() < temp)
            return true;
        // A negative density is treated as the gas case.
        if (!props.isGasProof() && flowType.getDensity(fluid) < 0)
            return true;
        if (!props.isCryoProof() && temp < 120)
            return true;
        // For GregTech fluids, the pipe must accept the fluid's state and every attribute; an
        // empty attribute list passes allMatch.
        if (flow instanceof GTFluid gtFlow && !(props.canContain(gtFlow.getState()) && gtFlow.getAttributes().stream().allMatch(props::canContain)))
            return true;
        return false;
    }

    public static void addPipe(MaterialPipeBlockItem item, int types) {
        var block = item.getBlock();
        // The id is the path part of the block's registry key, and thickness comes from the pipe
        // type.
        var meta = new PipeMeta(item, block.builtInRegistryHolder().getKey().identifier().getPath(), ((IPipeType<?>) block.pipeType).getThickness(), block.material.getMaterialRGB(), block);
        if (block instanceof CableBlock cable) {
            // Bit 1 enables cables, bit 2 item pipes and bit 4 fluid pipes; e.g. types = 5
            // registers cables and fluid pipes but skips item pipes.
            if ((types & 1) == 0)
                return;
            addCable(meta, ((Insulation) cable.pipeType).isCable, cable.createProperties(block.defaultBlockState(), null));
        } else if (block instanceof ItemPipeBlock pipe) {
            if ((types & 2) == 0)
                return;
            var props = pipe.createProperties(block.defaultBlockState(), null);
            addItemPipe(meta, props.getTransferRate());
        } else if (block instanceof FluidPipeBlock pipe) {
            if ((types & 4) == 0)
                return;
            var props = pipe.createProperties(block.defaultBlockState(), null);
            // Only single-channel fluid pipes are registered; multi-channel ones are skipped.
            if (props.getChannels() != 1)
                return;
            // The lambda captures props, so the native side can test any fluid against this pipe
            // later.
            addFluidPipe(meta, props, fluid -> shouldBurn(props, fluid));
        }
    }

    private record PipeMeta(Item item, String id, float thickness, int rgb, MaterialPipeBlock block) {
    }
}
