/*
 * Exposes LivingEntityRenderer's protected addLayer so the pig renderer mixin can attach the wings
 * layer after construction.
 */
package com.gartavex.mixin;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererInvoker {
    @Invoker("addLayer")
    boolean gartavex$addLayer(RenderLayer<?, ?> layer);
}
