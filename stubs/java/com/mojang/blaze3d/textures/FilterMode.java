// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.textures.FilterMode (the game is not available here).
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST,
    LINEAR
}
