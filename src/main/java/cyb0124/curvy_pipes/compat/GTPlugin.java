/*
 * Connects GregTech content to the native side. addPipes walks the enabled materials of a cable,
 * item-pipe or fluid-pipe block. For each material it fills a PipeMeta with item, metadata, key,
 * thickness, colour and visual style and passes it, with the material's properties, to the
 * matching native add method. wrapEnergyContainer and wrapEnergyConverter wrap an energy container
 * in a GTEnergyWrapper tied to the machine's server world and position. resolveEnergySink turns
 * the energy capability of a tile at given coordinates into an EnergySink.
 */
package cyb0124.curvy_pipes.compat;

import gregtech.api.capability.GregtechCapabilities;
import gregtech.api.capability.IEnergyContainer;
import gregtech.api.fluids.FluidState;
import gregtech.api.fluids.attribute.AttributedFluid;
import gregtech.api.metatileentity.MetaTileEntity;
import gregtech.api.pipenet.block.material.BlockMaterialPipe;
import gregtech.api.pipenet.block.material.IMaterialPipeType;
import gregtech.api.pipenet.block.material.ItemBlockMaterialPipe;
import gregtech.api.recipes.ModHandler;
import gregtech.api.unification.material.Material;
import gregtech.api.unification.material.registry.MaterialRegistry;
import gregtech.common.metatileentities.converter.ConverterTrait;
import gregtech.common.pipelike.cable.BlockCable;
import gregtech.common.pipelike.cable.ItemBlockCable;
import gregtech.common.pipelike.fluidpipe.BlockFluidPipe;
import gregtech.common.pipelike.fluidpipe.ItemBlockFluidPipe;
import gregtech.common.pipelike.itempipe.BlockItemPipe;
import gregtech.common.pipelike.itempipe.ItemBlockItemPipe;

import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class GTPlugin{
    private interface PipeConsumer<T, U>{
        void accept(PipeMeta meta, T props, U type);
    }

    private interface EnergySink{
        long sink(long volts, long amps);
    }

    /**
     * Per-material record handed to native code; visual is 0 for ordinary materials and 1 for
     * wood, and cables overwrite it with 2 or 3.
     */
    private static class PipeMeta{
        private Item item;
        private int meta;
        private String key;
        private float thickness;
        private int rgb;
        private int visual;
    }

    private static native void addCable(PipeMeta meta, int voltage, int amperage, int loss);
    private static native void addItemPipe(PipeMeta meta, float transferRate);
    private static native void addFluidPipe(PipeMeta meta, int throughput, Predicate<FluidStack> rejects);
    static native long acceptEnergy(WorldServer world, int x, int y, int z, byte side, long volts, long amps);
    static native boolean canAcceptEnergy(WorldServer world, int x, int y, int z, byte side);

    /**
     * A null neighbor gives a null inner container. The container is returned unwrapped when the
     * machine's world is not a WorldServer or its position is null.
     */
    public static IEnergyContainer wrapEnergyContainer(TileEntity neighbor, EnumFacing opposite, MetaTileEntity mte){
        IEnergyContainer inner = neighbor == null ? null : neighbor.getCapability(GregtechCapabilities.CAPABILITY_ENERGY_CONTAINER, opposite);
        World world = mte.getWorld();
        if(!(world instanceof WorldServer)) return inner;
        BlockPos pos = mte.getPos();
        if(pos == null) return inner;
        return new GTEnergyWrapper(inner, (WorldServer)world, pos);
    }

    /**
     * Follows the same rule as wrapEnergyContainer, taking world and position from the converter's
     * machine.
     */
    public static IEnergyContainer wrapEnergyConverter(IEnergyContainer inner, ConverterTrait converter){
        MetaTileEntity mte = converter.getMetaTileEntity();
        World world = mte.getWorld();
        if(!(world instanceof WorldServer)) return inner;
        BlockPos pos = mte.getPos();
        if(pos == null) return inner;
        return new GTEnergyWrapper(inner, (WorldServer)world, pos);
    }

    /**
     * Returns null when the chunk lookup yields null, the block has no tile, or the tile's
     * GregTech energy container is absent or does not input on facing dir. Otherwise the sink
     * forwards volts and amps to acceptEnergyFromNetwork on that facing and returns its result.
     */
    private static EnergySink resolveEnergySink(WorldServer world, int cx, int cz, int x, int y, int z, byte dir){
        Chunk chunk = world.func_72863_F().func_186026_b(cx, cz);
        if(chunk == null) return null;
        TileEntity tile = chunk.func_177424_a(new BlockPos(x, y, z), Chunk.EnumCreateEntityType.CHECK);
        if(tile == null) return null;
        EnumFacing dirObj = EnumFacing.func_82600_a(dir);
        IEnergyContainer cap = tile.getCapability(GregtechCapabilities.CAPABILITY_ENERGY_CONTAINER, dirObj);
        if(cap != null && cap.inputsEnergy(dirObj)) return (volts, amps) -> cap.acceptEnergyFromNetwork(dirObj, volts, amps);
        return null;
    }

    /**
     * Builds one PipeMeta per material: meta is the value reg.func_148757_b gives for the
     * material, and a one-item stack with that metadata is used to find the pipe type and create
     * the properties. The key joins the type's ore-prefix name and the material's registry name
     * with !.
     */
    private static <T, U extends Enum<U> & IMaterialPipeType<T>> void addPipes(ItemBlockMaterialPipe<U, T> item, BlockMaterialPipe<U, T, ?> block,
            Collection<Material> mats, PipeConsumer<T, U> consumer){
        MaterialRegistry reg = block.getMaterialRegistry();
        for(Material mat : mats){
            PipeMeta meta = new PipeMeta();
            meta.item = item;
            meta.meta = reg.func_148757_b(mat);
            ItemStack stack = new ItemStack(meta.item, 1, meta.meta);
            U type = block.getItemPipeType(stack);
            meta.key = type.getOrePrefix().name + "!" + mat.getRegistryName();
            meta.thickness = type.getThickness();
            meta.rgb = mat.getMaterialRGB();
            meta.visual = ModHandler.isMaterialWood(mat) ? 1 : 0;
            consumer.accept(meta, block.createItemProperties(stack), type);
        }
    }

    /**
     * types is a bitmask where 1 admits cables, 2 item pipes and 4 fluid pipes; with types 5,
     * cable and fluid-pipe items are registered and an item-pipe item returns at once. Items of
     * any other class do nothing.
     */
    public static <T, U extends Enum<U> & IMaterialPipeType<T>> void addPipes(ItemBlockMaterialPipe<U, T> item, int types){
        if(item instanceof ItemBlockCable){
            if((types & 1) == 0) return;
            BlockCable block = (BlockCable)(Object)item.func_179223_d();
            addPipes((ItemBlockCable)item, block, block.getEnabledMaterials(), (meta, props, type) -> {
                // Visual style 3 when the type reports isCable, otherwise 2.
                meta.visual = type.isCable() ? 3 : 2;
                addCable(meta, props.getVoltage(), props.getAmperage(), props.getLossPerBlock());
            });
        }else if(item instanceof ItemBlockItemPipe){
            if((types & 2) == 0) return;
            BlockItemPipe block = (BlockItemPipe)(Object)item.func_179223_d();
            addPipes((ItemBlockItemPipe)item, block, block.getEnabledMaterials(),
                    (meta, props, type) -> addItemPipe(meta, props.getTransferRate()));
        }else if(item instanceof ItemBlockFluidPipe){
            if((types & 4) == 0) return;
            BlockFluidPipe block = (BlockFluidPipe)(Object)item.func_179223_d();
            addPipes((ItemBlockFluidPipe)item, block, block.getEnabledMaterials(), (meta, props, type) -> {
                // The predicate returns true for fluids the pipe must reject. Because && binds
                // tighter than ||, any one of these rejects: hotter than the max temperature
                // unless a GregTech plasma, gaseous in a pipe that is not gas-proof, below 120 in
                // a pipe that is not cryo-proof, or a GregTech fluid whose state or any attribute
                // the pipe cannot contain. A non-plasma fluid at 3000 in a pipe rated 2000 is
                // rejected; a plasma at 3000 passes that clause.
                addFluidPipe(meta, props.getThroughput(), stack -> {
                    Fluid fluid = stack.getFluid();
                    AttributedFluid gtFluid = fluid instanceof AttributedFluid ? (AttributedFluid)fluid : null;
                    int temp = fluid.getTemperature(stack);
                    return props.getMaxFluidTemperature() < temp && (gtFluid == null || gtFluid.getState() != FluidState.PLASMA) ||
                            !props.isGasProof() && fluid.isGaseous(stack) ||
                            !props.isCryoProof() && temp < 120 || gtFluid != null && (
                            !props.canContain(gtFluid.getState()) || !gtFluid.getAttributes().stream().allMatch(props::canContain));
                });
            });
        }
    }
}
