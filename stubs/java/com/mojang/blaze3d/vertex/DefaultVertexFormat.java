// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.vertex.DefaultVertexFormat (the game is not available here).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_TEX = new VertexFormat();
}
