// Stand-in for Minecraft 1.21.11's net.minecraft.world.phys.shapes.VoxelShape (the game is not available here).
package net.minecraft.world.phys.shapes;

import java.util.List;

public class VoxelShape {
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = boxes;
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (var b : boxes)
            consumer.consume(b[0], b[1], b[2], b[3], b[4], b[5]);
    }
}
