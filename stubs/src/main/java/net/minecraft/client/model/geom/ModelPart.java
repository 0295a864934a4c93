// Stand-in for the game's ModelPart: rotation and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.Objects;

public class ModelPart {
    public float yRot;
    public float zRot;
    public final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        return Objects.requireNonNull(children.get(name), "No part " + name);
    }

    /**
     * Does nothing here; the game applies the part's offset and rotation.
     */
    public void translateAndRotate(PoseStack poseStack) {
    }
}
