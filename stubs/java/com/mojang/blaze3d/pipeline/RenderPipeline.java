// Stand-in for Minecraft 1.21.11's com.mojang.blaze3d.pipeline.RenderPipeline (the game is not available here).
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class RenderPipeline {
    public final Identifier location, vertexShader, fragmentShader;
    public final VertexFormat vertexFormat;
    public final boolean cull;
    public final ColorTargetState colorTargetState;
    public final List<UniformDescription> uniforms;

    private RenderPipeline(Builder builder) {
        location = builder.location;
        vertexShader = builder.vertexShader;
        fragmentShader = builder.fragmentShader;
        vertexFormat = builder.vertexFormat;
        cull = builder.cull;
        colorTargetState = builder.colorTargetState;
        uniforms = List.copyOf(builder.uniforms);
    }

    /**
     * Each snippet overwrites the shaders set before it, nulls included; the game's builder takes
     * only what a snippet sets.
     */
    public static Builder builder(Snippet... snippets) {
        var builder = new Builder();
        for (var snippet : snippets)
            builder.withVertexShader(snippet.vertexShader).withFragmentShader(snippet.fragmentShader);
        return builder;
    }

    public record Snippet(Identifier vertexShader, Identifier fragmentShader) {
    }

    public record UniformDescription(String name, UniformType type) {
    }

    public static class Builder {
        private Identifier location, vertexShader, fragmentShader;
        private VertexFormat vertexFormat;
        private boolean cull = true;
        private ColorTargetState colorTargetState;
        private final List<UniformDescription> uniforms = new ArrayList<>();

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Builder withVertexShader(Identifier vertexShader) {
            this.vertexShader = vertexShader;
            return this;
        }

        public Builder withFragmentShader(Identifier fragmentShader) {
            this.fragmentShader = fragmentShader;
            return this;
        }

        /**
         * The mode is dropped here; the game's pipeline keeps it with the format.
         */
        public Builder withVertexFormat(VertexFormat format, VertexFormat.Mode mode) {
            vertexFormat = format;
            return this;
        }

        public Builder withCull(boolean cull) {
            this.cull = cull;
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            colorTargetState = state;
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            uniforms.add(new UniformDescription(name, type));
            return this;
        }

        public Snippet buildSnippet() {
            return new Snippet(vertexShader, fragmentShader);
        }

        /**
         * Nothing is checked, unlike the game, whose build throws when location, a shader or the
         * vertex format is missing.
         */
        public RenderPipeline build() {
            return new RenderPipeline(this);
        }
    }
}
