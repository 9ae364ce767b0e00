// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.pipeline.BlendFunction (the game is not available here).
package com.mojang.blaze3d.pipeline;

public class BlendFunction {
    public static final BlendFunction TRANSLUCENT_PREMULTIPLIED_ALPHA = new BlendFunction();
}
