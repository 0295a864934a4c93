package com.gartavex.mixin;

import com.gartavex.client.GartaVexClient;
import com.gartavex.client.GartaVexState;
import com.gartavex.client.renderer.PigWingsFeatureRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.world.entity.animal.pig.Pig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PigRenderer.class)
public abstract class PigRendererMixin {

    /**
     * Injects into PigRenderer right after its construction.
     * We use the LivingEntityRendererInvoker interface because addLayer is protected.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(EntityRendererProvider.Context context, CallbackInfo ci) {
        // A failure here is printed, and pigs then render without wings.
        try {
            // Cast through Object because the compiler sees the mixin class; at runtime this
            // object is the PigRenderer.
            PigRenderer renderer = (PigRenderer) (Object) this;
            
            // Cast the renderer to the Invoker interface; the renderer itself is the RenderLayerParent
            ((LivingEntityRendererInvoker) renderer).gartavex$addLayer(new PigWingsFeatureRenderer(renderer, context.getModelSet()));
            System.out.println("GartaVex: PigWingsFeatureRenderer successfully added.");
        } catch (Throwable t) {
            System.err.println("GartaVex ERROR: Failed to register PigWingsFeatureRenderer!");
            t.printStackTrace();
        }
    }

    /**
     * Copy the flying and passenger state into the render state
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/animal/pig/Pig;Lnet/minecraft/client/renderer/entity/state/PigRenderState;F)V", at = @At("RETURN"))
    private void onExtractRenderState(Pig pig, PigRenderState state, float partialTick, CallbackInfo ci) {
        // Runs at RETURN, after vanilla has filled the state, so these writes are not overwritten.
        try {
            // Every pig gets the same flying value from the local flag. Combined with the
            // passenger check, any ridden pig in view shows wings while the local player is
            // flying.
            if (state instanceof GartaVexState gartaVexState) {
                // Flying state comes from the local client's flag
                gartaVexState.gartavex$setFlying(GartaVexClient.isClientFlying);
                gartaVexState.gartavex$setHasPassengers(!pig.getPassengers().isEmpty());
            }
        } catch (Throwable t) {
            System.err.println("GartaVex ERROR: Exception during extractRenderState!");
            t.printStackTrace();
        }
    }
}
