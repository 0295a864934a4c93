// Stand-in for the game's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S, M> {
    private final RenderLayerParent<S, M> renderer;

    public RenderLayer(RenderLayerParent<S, M> renderer) {
        this.renderer = renderer;
    }

    public M getParentModel() {
        return renderer.getModel();
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot);

    protected static <S> void renderColoredCutoutModel(EntityModel<S> model, Identifier texture, PoseStack poseStack,
            SubmitNodeCollector collector, int packedLight, S state, int color, int overlay) {
        // Colour, light, overlay, pose and state are ignored here; the game uses them to draw.
        collector.submitModel(model, texture);
    }
}
