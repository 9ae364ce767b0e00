// Stand-in for Minecraft 1.21.11's net.minecraft.world.phys.shapes.Shapes (the game is not available here).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    public static VoxelShape empty() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape block() {
        return box(0, 0, 0, 1, 1, 1);
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.<double[]>of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }

    /**
     * Only concatenates the box lists, so overlapping boxes are never merged, unlike Minecraft,
     * which joins shapes into one combined shape.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        var boxes = new ArrayList<>(first.boxes);
        for (var shape : others)
            boxes.addAll(shape.boxes);
        return new VoxelShape(boxes);
    }

    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
