// Stand-in for the game's SubmitNodeCollector: records what is submitted.
package net.minecraft.client.renderer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.Identifier;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public final List<String> submitted = new ArrayList<>();

    public void submitModel(EntityModel<?> model, Identifier texture) {
        // Draws nothing, only logs texture presence and each root child's yRot and zRot.
        boolean found = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        StringBuilder line = new StringBuilder(texture + (found ? " (found)" : " (missing)"));
        model.root().children.forEach((name, part) -> line.append(String.format(" %s yRot %.3f zRot %.3f", name, part.yRot, part.zRot)));
        submitted.add(line.toString());
    }
}
