package cyb0124.curvy_pipes.client;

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
    /**
     * Returns null, or {ItemStack or FluidStack, int[]{x, y, w, h}} for the material under the
     * mouse.
     */
    Object[] materialAt(BaseScreen screen, double mx, double my);
    /**
     * Ghost filter areas as records of five longs: id, x, y, w, h.
     */
    long[] ghostAreas(BaseScreen screen);
    boolean acceptGhost(BaseScreen screen, Object stack, int mx, int my);
    boolean acceptGhost(BaseScreen screen, Object stack, long id);
}
