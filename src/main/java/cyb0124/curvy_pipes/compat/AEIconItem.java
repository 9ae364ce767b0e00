/*
 * Names the placeholder item that AECompat shows for a pipe's grid node. getName reads the custom
 * data written by AECompat.makeIconItem: the pipe's registry id and an optional joint flag. From
 * these it builds a "joint variant of" or "pipe variant of" translation around the pipe's
 * description, and it falls back to the plain item name when any piece is missing.
 */
package cyb0124.curvy_pipes.compat;

import cyb0124.curvy_pipes.common.CommonHandler;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public class AEIconItem extends Item{
    /**
     * Shared instance, assigned by AECompat.registerIconItem before any icon stack is made.
     */
    public static AEIconItem INST;

    AEIconItem(ResourceKey<Item> key){ super(new Properties().setId(key)); }

    /**
     * Returns null when the custom data is missing, "pipe" is absent, the id does not parse, or no
     * item is registered under it. Example: {pipe:"curvy_pipes:x", joint:true} gives key
     * "curvy_pipes.joint_variant_of".
     */
    private static Component tryGetName(ItemStack stack){
        var comp = stack.get(DataComponents.CUSTOM_DATA);
        if(comp == null) return null;
        var map = comp.copyTag();
        var pipeChars = map.getString("pipe").orElse(null);
        if(pipeChars == null) return null;
        var pipeLoc = Identifier.tryParse(pipeChars);
        if(pipeLoc == null) return null;
        var pipe = BuiltInRegistries.ITEM.getValue(pipeLoc);
        // The item registry returns AIR for unknown ids, so AIR stands for "not found".
        if(pipe == Items.AIR) return null;
        String key = "curvy_pipes";
        key += map.getBoolean("joint").orElse(false) ? ".joint_variant_of" : ".pipe_variant_of";
        return Component.translatable(key, CommonHandler.itemDesc(pipe));
    }

    @Override public Component getName(ItemStack stack){
        var result = tryGetName(stack);
        if(result != null) return result;
        return super.getName(stack);
    }
}
