// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.vertex.VertexConsumer (the game is not available here).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
