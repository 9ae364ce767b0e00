// Stand-in for REI's DraggableStack (the mod is not available here).
package me.shedaniel.rei.api.client.gui.drag;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface DraggableStack {
    EntryStack<?> getStack();
    void drag();
    Rectangle getOriginBounds(Point mouse);
    int getWidth();
    int getHeight();
}
