// Stand-in for REI's DraggingContext (the mod is not available here).
package me.shedaniel.rei.api.client.gui.drag;

import me.shedaniel.math.Point;

public interface DraggingContext<S> {
    S getScreen();
    Point getCurrentPosition();
}
