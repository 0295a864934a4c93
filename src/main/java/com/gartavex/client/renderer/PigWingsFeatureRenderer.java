/*
 * Draws flapping or folded wings on a pig as an extra render layer, but only when the server's
 * toggle hasn't turned wings off and the pig's render state marks it both ridden and flying. The
 * wings model is baked once in the constructor. Each frame the pose stack is moved into the parent
 * pig model's body transform so the wings track the body, then the model is posed from the render
 * state and submitted with the wings texture.
 */
package com.gartavex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.gartavex.client.GartaVexClient;
import com.gartavex.client.GartaVexState;
import com.gartavex.client.model.PigWingsModel;
import com.gartavex.mixin.QuadrupedModelAccessor;

import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class PigWingsFeatureRenderer extends RenderLayer<PigRenderState, PigModel> {
    private static final Identifier WINGS_TEXTURE = Identifier.fromNamespaceAndPath("gartavex", "textures/entity/pig_wings.png");
    private final PigWingsModel wingsModel;

    public PigWingsFeatureRenderer(RenderLayerParent<PigRenderState, PigModel> context, EntityModelSet modelLoader) {
        super(context);
        // Baking needs WINGS_MODEL_LAYER to be registered, which the client initializer does.
        this.wingsModel = new PigWingsModel(modelLoader.bakeLayer(GartaVexClient.WINGS_MODEL_LAYER));
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, PigRenderState state, float partialTick, float ageInTicks) {
        // Any error is printed and swallowed so it doesn't propagate out of the pig's render.
        try {
            // Skip rendering entirely when wings are turned off
            if (GartaVexClient.wingsOff) return;

            boolean hasPassengers = false;
            boolean isFlying = false;

            if (state instanceof GartaVexState gartaVexState) {
                hasPassengers = gartaVexState.gartavex$hasPassengers();
                isFlying = gartaVexState.gartavex$isFlying();
            }

            // Only render for a ridden pig while flying
            if (!hasPassengers || !isFlying) return; 

            // Paired with the pop below so the body transform does not carry into later layers.
            poseStack.pushPose();
            
            // Move the matrix stack to follow the pig's body transform
            ((QuadrupedModelAccessor)this.getParentModel()).gartavex$getBody().translateAndRotate(poseStack);

            // Update and render the wings
            this.wingsModel.setupAnim(state);
            this.renderColoredCutoutModel(this.wingsModel, WINGS_TEXTURE, poseStack, submitNodeCollector, packedLight, state, -1, OverlayTexture.NO_OVERLAY);

            poseStack.popPose();
        } catch (Throwable t) {
            System.err.println("GartaVex ERROR: Exception during PigWingsFeatureRenderer.submit!");
            t.printStackTrace();
        }
    }
}
