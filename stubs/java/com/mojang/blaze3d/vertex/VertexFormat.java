// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.vertex.VertexFormat (the game is not available here).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        TRIANGLES
    }

    public enum IndexType {
        SHORT,
        INT
    }
}
