// Stand-in for JEI's IGuiHandlerRegistration (the mod is not available here).
package mezz.jei.api.registration;

import java.util.HashMap;
import java.util.Map;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;

public class IGuiHandlerRegistration {
    public final Map<Class<?>, IGuiContainerHandler<?>> guiContainerHandlers = new HashMap<>();
    public final Map<Class<?>, IGhostIngredientHandler<?>> ghostIngredientHandlers = new HashMap<>();

    public <T> void addGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<T> handler) {
        guiContainerHandlers.put(guiClass, handler);
    }

    public <T> void addGhostIngredientHandler(Class<T> guiClass, IGhostIngredientHandler<T> handler) {
        ghostIngredientHandlers.put(guiClass, handler);
    }
}
