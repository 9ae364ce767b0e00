// Stand-in for EMI's EmiStack (the mod is not available here).
package dev.emi.emi.api.stack;

import java.util.List;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public record EmiStack(Object getKey, DataComponentPatch getComponentChanges) implements EmiIngredient {
    // EMI's empty stack has air as its key
    public static final EmiStack EMPTY = new EmiStack(Items.AIR, DataComponentPatch.EMPTY);

    /**
     * The stack count is dropped here; EMI keeps it as the amount.
     */
    public static EmiStack of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new EmiStack(stack.getItem(), stack.getComponentsPatch()); }

    public static EmiStack of(Fluid fluid, DataComponentPatch componentChanges) { return fluid == Fluids.EMPTY ? EMPTY : new EmiStack(fluid, componentChanges); }

    public boolean isEmpty() { return getKey == Items.AIR; }

    @Override public List<EmiStack> getEmiStacks() { return List.of(this); }
}
