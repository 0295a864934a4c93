package com.gartavex.mixin;

import com.gartavex.client.GartaVexState;

import net.minecraft.client.renderer.entity.state.PigRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds the GartaVexState flags to every PigRenderState. PigRendererMixin fills them during
 * extraction, and the wings model and renderer read them.
 */
@Mixin(PigRenderState.class)
public class PigRenderStateMixin implements GartaVexState {
    @Unique
    private boolean gartavex$isFlying;

    @Unique
    private boolean gartavex$hasPassengers;

    @Override
    public boolean gartavex$isFlying() {
        return this.gartavex$isFlying;
    }

    @Override
    public void gartavex$setFlying(boolean flying) {
        this.gartavex$isFlying = flying;
    }

    @Override
    public boolean gartavex$hasPassengers() {
        return this.gartavex$hasPassengers;
    }

    @Override
    public void gartavex$setHasPassengers(boolean hasPassengers) {
        this.gartavex$hasPassengers = hasPassengers;
    }
}
