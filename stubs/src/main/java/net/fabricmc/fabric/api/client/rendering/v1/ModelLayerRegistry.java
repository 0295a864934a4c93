// Stand-in for Fabric API's model layer registry.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class ModelLayerRegistry {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    public static void registerModelLayer(ModelLayerLocation location, Supplier<LayerDefinition> provider) {
        LAYERS.put(location, provider);
    }
}
