// Stand-in for JEI's IClickableIngredientFactory (the mod is not available here).
package mezz.jei.api.gui.builder;

import java.util.Optional;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.library.ingredients.TypedIngredient;
import net.minecraft.client.renderer.Rect2i;

public interface IClickableIngredientFactory {
    default <V> IBuilder<V> createBuilder(IIngredientType<V> type, V ingredient) {
        // This always yields a result, even for an empty stack, where JEI's factory gives an empty
        // Optional.
        return area -> Optional.of(new IClickableIngredient<>() {
            @Override
            public ITypedIngredient<V> getTypedIngredient() {
                return new TypedIngredient<>(type, ingredient);
            }

            @Override
            public Rect2i getArea() {
                return area;
            }
        });
    }

    interface IBuilder<V> {
        Optional<IClickableIngredient<V>> buildWithArea(Rect2i area);
    }
}
