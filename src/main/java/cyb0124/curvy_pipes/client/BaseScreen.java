package cyb0124.curvy_pipes.client;

import cyb0124.curvy_pipes.common.BaseMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of every BaseMenu; the menu's ClientMenu hooks draw it and take its input first.
 */
public class BaseScreen<T extends BaseMenu> extends AbstractContainerScreen<T> {
    /**
     * Set by EMICompat while EMI drags a stack; cleared once a frame is drawn.
     */
    public boolean draggingEmiGhost;

    public BaseScreen(T menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    /**
     * Every menu opened on this screen must also implement ClientMenu, or the first render or
     * input throws ClassCastException.
     */
    private ClientMenu hooks() {
        return (ClientMenu) menu;
    }

    @Override
    public void render(GuiGraphics gui, int mx, int my, float partialTick) {
        // preRender runs before the vanilla pass, which calls renderBg and then renderLabels;
        // postRender runs after it.
        hooks().preRender(this);
        super.render(gui, mx, my, partialTick);
        hooks().postRender(this, mx, my);
        // Cleared only after postRender, so the EMI drag flag lasts exactly one drawn frame.
        draggingEmiGhost = false;
    }

    @Override
    protected void renderBg(GuiGraphics gui, float partialTick, int mx, int my) {
        hooks().renderBg(this, mx, my);
    }

    @Override
    protected void renderLabels(GuiGraphics gui, int mx, int my) {
        hooks().renderFg(this);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent evt, boolean doubleClick) {
        // The hooks get the event first, and vanilla handling runs only when onMouse returns
        // false. Coordinates are truncated: 10.7 becomes 10.
        return hooks().onMouse(this, (int) evt.x(), (int) evt.y(), evt.button(), true) || super.mouseClicked(evt, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent evt) {
        return hooks().onMouse(this, (int) evt.x(), (int) evt.y(), evt.button(), false) || super.mouseReleased(evt);
    }

    /**
     * A key press reaches onKey with character 0, a typed character with key code 0.
     */
    @Override
    public boolean keyPressed(KeyEvent evt) {
        return hooks().onKey(this, (char) 0, evt.key()) || super.keyPressed(evt);
    }

    @Override
    public boolean charTyped(CharacterEvent evt) {
        return hooks().onKey(this, (char) evt.codepoint(), 0) || super.charTyped(evt);
    }
}
