// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.textures.GpuSampler (the game is not available here).
package com.mojang.blaze3d.textures;

public record GpuSampler(AddressMode addressModeU, AddressMode addressModeV, FilterMode minFilter, FilterMode magFilter, boolean useMipmaps) {
}
