// Stand-in for REI's DraggableStackVisitor (the mod is not available here).
package me.shedaniel.rei.api.client.gui.drag;

import java.util.List;
import java.util.stream.Stream;
import me.shedaniel.math.Rectangle;
import net.minecraft.client.gui.screens.Screen;

public interface DraggableStackVisitor<T> {
    <R extends Screen> boolean isHandingScreen(R screen);
    Stream<BoundsProvider> getDraggableAcceptingBounds(DraggingContext<T> context, DraggableStack stack);
    DraggedAcceptorResult acceptDraggedStack(DraggingContext<T> context, DraggableStack stack);

    interface BoundsProvider {
        List<Rectangle> bounds();

        static BoundsProvider ofRectangles(List<Rectangle> rectangles) {
            return () -> rectangles;
        }
    }
}
