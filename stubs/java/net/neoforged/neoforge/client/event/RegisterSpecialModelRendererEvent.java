// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent (the loader is not available here).
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpecialModelRendererEvent extends Event implements IModBusEvent {
    private final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> idMapper;

    public RegisterSpecialModelRendererEvent(Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> idMapper) {
        this.idMapper = idMapper;
    }

    public void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) {
        idMapper.put(id, codec);
    }
}
