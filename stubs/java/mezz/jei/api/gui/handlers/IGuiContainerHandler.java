// Stand-in for JEI's IGuiContainerHandler (the mod is not available here).
package mezz.jei.api.gui.handlers;

import java.util.Optional;
import mezz.jei.api.gui.builder.IClickableIngredientFactory;
import mezz.jei.api.runtime.IClickableIngredient;

public interface IGuiContainerHandler<T> {
    Optional<? extends IClickableIngredient<?>> getClickableIngredientUnderMouse(IClickableIngredientFactory factory, T screen, double mouseX, double mouseY);
}
