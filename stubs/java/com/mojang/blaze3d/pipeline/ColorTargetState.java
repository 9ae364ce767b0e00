// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.pipeline.ColorTargetState (the game is not available here).
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {
}
