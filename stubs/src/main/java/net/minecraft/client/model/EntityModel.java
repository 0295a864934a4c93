// Stand-in for the game's EntityModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> {
    private final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    public void setupAnim(S state) {
    }
}
