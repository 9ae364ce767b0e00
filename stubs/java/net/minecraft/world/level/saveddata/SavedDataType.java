// Stand-in for Minecraft 1.21.11's net.minecraft.world.level.saveddata.SavedDataType (the game is not available here).
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;

public record SavedDataType<T extends SavedData>(Identifier id, Function<ServerLevel, T> constructor,
        Function<ServerLevel, Codec<T>> codec, DataFixTypes dataFixType) {
}
