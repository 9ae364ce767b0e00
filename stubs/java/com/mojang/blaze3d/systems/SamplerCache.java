// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.systems.SamplerCache (the game is not available here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;

public class SamplerCache {
    /**
     * A new sampler is built on each call, unlike Minecraft's cache; these records still compare
     * equal.
     */
    public GpuSampler getClampToEdge(FilterMode filter, boolean useMipmaps) {
        return new GpuSampler(AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE, filter, filter, useMipmaps);
    }
}
