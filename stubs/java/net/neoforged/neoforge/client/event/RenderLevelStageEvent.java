// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderLevelStageEvent (the loader is not available here).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

import org.joml.Matrix4f;

public abstract class RenderLevelStageEvent extends Event {
    private final Camera camera;
    private final DeltaTracker partialTick;
    private final Matrix4f modelViewMatrix, projectionMatrix;

    protected RenderLevelStageEvent(Camera camera, DeltaTracker partialTick, Matrix4f modelViewMatrix, Matrix4f projectionMatrix) {
        this.camera = camera;
        this.partialTick = partialTick;
        this.modelViewMatrix = modelViewMatrix;
        this.projectionMatrix = projectionMatrix;
    }

    public Camera getCamera() {
        return camera;
    }

    public DeltaTracker getPartialTick() {
        return partialTick;
    }

    public Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    public Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static class AfterOpaqueBlocks extends RenderLevelStageEvent {
        public AfterOpaqueBlocks(Camera camera, DeltaTracker partialTick, Matrix4f modelViewMatrix, Matrix4f projectionMatrix) {
            super(camera, partialTick, modelViewMatrix, projectionMatrix);
        }
    }

    public static class AfterTranslucentBlocks extends RenderLevelStageEvent {
        public AfterTranslucentBlocks(Camera camera, DeltaTracker partialTick, Matrix4f modelViewMatrix, Matrix4f projectionMatrix) {
            super(camera, partialTick, modelViewMatrix, projectionMatrix);
        }
    }
}
