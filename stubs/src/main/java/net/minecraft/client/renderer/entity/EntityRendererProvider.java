// Stand-in for the game's EntityRendererProvider: only its Context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;

public interface EntityRendererProvider {
    record Context(EntityModelSet modelSet) {
        public EntityModelSet getModelSet() {
            return modelSet;
        }
    }
}
