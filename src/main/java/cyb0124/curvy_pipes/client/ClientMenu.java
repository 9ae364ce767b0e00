package cyb0124.curvy_pipes.client;

import net.minecraft.item.ItemStack;

/**
 * Hooks a menu implements for drawing and input inside a BaseScreen. mx and my are mouse
 * coordinates.
 */
public interface ClientMenu{
    void preRender(BaseScreen screen);
    void renderBg(BaseScreen screen, int mx, int my);
    void renderFg(BaseScreen screen);
    void postRender(BaseScreen screen, int mx, int my);
    boolean onMouse(BaseScreen screen, int mx, int my, int btn, boolean pressed);
    boolean onKey(BaseScreen screen, char ch, int code);
    Object materialAt(BaseScreen screen, int mx, int my);
    boolean acceptGhost(BaseScreen screen, ItemStack is, int mx, int my);
}
