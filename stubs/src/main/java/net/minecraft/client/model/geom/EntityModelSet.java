// Stand-in for the game's EntityModelSet.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;

import java.util.Map;
import java.util.function.Supplier;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

    public EntityModelSet(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
        this.layers = layers;
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> layer = layers.get(location);
        if (layer == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return layer.get().bakeRoot();
    }
}
