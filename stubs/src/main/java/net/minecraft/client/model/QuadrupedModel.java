// Stand-in for the game's QuadrupedModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class QuadrupedModel<S> extends EntityModel<S> {
    protected final ModelPart body;

    protected QuadrupedModel(ModelPart root) {
        super(root);
        // Only body is fetched; the game's model also fetches head and legs.
        body = root.getChild("body");
    }
}
