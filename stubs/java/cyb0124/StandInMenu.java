// Stand-in for a menu of the mod's native image: ghost filter areas laid out from the menu's blob.
package cyb0124;

import cyb0124.curvy_pipes.client.BaseScreen;
import cyb0124.curvy_pipes.client.ClientMenu;
import cyb0124.curvy_pipes.common.BaseMenu;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public class StandInMenu extends BaseMenu implements ClientMenu {
    // One {x, y, w, h} per area; an area's id is its index.
    public final int[][] areas;
    // The one-count ItemStack or FluidStack kept in each area, or null.
    public final Object[] ghosts;
    // Each drawing and input hook called, with its arguments.
    public final List<List<Object>> hooks = new ArrayList<>();

    // Blob: an int count, then x, y, w, h per area (big-endian ints); an empty blob has no areas.
    public StandInMenu(byte[] blob) {
        super(0);
        var buf = ByteBuffer.wrap(blob);
        areas = new int[buf.hasRemaining() ? buf.getInt() : 0][];
        for (var i = 0; i < areas.length; i++)
            areas[i] = new int[]{buf.getInt(), buf.getInt(), buf.getInt(), buf.getInt()};
        ghosts = new Object[areas.length];
    }

    private int areaAt(double mx, double my) {
        for (var i = 0; i < areas.length; i++) {
            var a = areas[i];
            if (mx >= a[0] && my >= a[1] && mx < a[0] + a[2] && my < a[1] + a[3]) return i;
        }
        return -1;
    }

    @Override
    public boolean acceptGhost(BaseScreen screen, Object stack, int mx, int my) {
        return acceptGhost(screen, stack, areaAt(mx, my));
    }

    @Override
    public boolean acceptGhost(BaseScreen screen, Object stack, long id) {
        if (id < 0 || id >= areas.length) return false;
        if (stack instanceof ItemStack item) {
            item = item.copy();
            item.setCount(1);
            ghosts[(int) id] = item;
        } else {
            var fluid = ((FluidStack) stack).copy();
            fluid.setAmount(1);
            ghosts[(int) id] = fluid;
        }
        return true;
    }

    @Override
    public Object[] materialAt(BaseScreen screen, double mx, double my) {
        var i = areaAt(mx, my);
        return i < 0 || ghosts[i] == null ? null : new Object[]{ghosts[i], areas[i].clone()};
    }

    @Override
    public long[] ghostAreas(BaseScreen screen) {
        var out = new long[areas.length * 5];
        for (var i = 0; i < areas.length; i++) {
            out[i * 5] = i;
            for (var j = 0; j < 4; j++) out[i * 5 + 1 + j] = areas[i][j];
        }
        return out;
    }

    @Override
    public boolean stillValid(Player player) { return true; }

    @Override
    public void preRender(BaseScreen screen) { hooks.add(List.of("preRender")); }

    @Override
    public void renderBg(BaseScreen screen, int mx, int my) { hooks.add(List.of("renderBg", mx, my)); }

    @Override
    public void renderFg(BaseScreen screen) { hooks.add(List.of("renderFg")); }

    @Override
    public void postRender(BaseScreen screen, int mx, int my) { hooks.add(List.of("postRender", mx, my)); }

    @Override
    public boolean onMouse(BaseScreen screen, int mx, int my, int btn, boolean pressed) {
        hooks.add(List.of("onMouse", mx, my, btn, pressed));
        return false;
    }

    @Override
    public boolean onKey(BaseScreen screen, char ch, int code) {
        hooks.add(List.of("onKey", ch, code));
        return false;
    }
}
