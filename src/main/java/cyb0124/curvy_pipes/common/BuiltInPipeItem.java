/*
 * An item that registers itself under the curvy_pipes namespace when it is constructed, and takes
 * its tooltip lines from native code, keyed by its numeric registry id.
 */
package cyb0124.curvy_pipes.common;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class BuiltInPipeItem extends Item {
    public BuiltInPipeItem(Registry<Item> reg, String name) {
        super(new Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("curvy_pipes", name))));
        Registry.register(reg, ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("curvy_pipes", name)), this);
    }

    private static native void tooltip(int type, boolean detailed, Consumer<Component> out);
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display, Consumer<Component> out, TooltipFlag flags) {
        super.appendHoverText(stack, ctx, display, out, flags);
        var level = ctx.level();
        // Detailed lines are requested when there is no level or the level is not client-side; on
        // the client they need Shift held down.
        tooltip(getId(this), level == null || !level.isClientSide() || Minecraft.getInstance().hasShiftDown(), out);
    }
}
