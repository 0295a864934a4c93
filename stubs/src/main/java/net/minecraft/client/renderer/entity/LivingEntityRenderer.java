// Stand-in for the game's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntityRenderer<T extends Entity, S, M> implements RenderLayerParent<S, M> {
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();
    private final M model;

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract S createRenderState();

    public abstract void extractRenderState(T entity, S state, float partialTick);

    // One frame: extract, then every layer submits.
    public void submit(T entity, PoseStack poseStack, SubmitNodeCollector collector) {
        S state = createRenderState();
        extractRenderState(entity, state, 0.0F);
        // Fixed light 0xF000F0, zero partial tick and angles, and no model of its own drawn,
        // unlike the game.
        layers.forEach(layer -> layer.submit(poseStack, collector, 0xF000F0, state, 0.0F, 0.0F));
    }
}
