// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.shaders.UniformType (the game is not available here).
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER,
    TEXEL_BUFFER
}
