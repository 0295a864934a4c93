/*
 * Reads QuadrupedModel's body part so the wings renderer can copy the pig body's transform.
 */
package com.gartavex.mixin;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(QuadrupedModel.class)
public interface QuadrupedModelAccessor {
    @Accessor("body")
    ModelPart gartavex$getBody();
}
