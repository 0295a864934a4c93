// Stand-in for the game's PartPose; poses are not kept, as nothing is drawn.
package net.minecraft.client.model.geom;

public class PartPose {
    public static PartPose offset(float x, float y, float z) {
        return new PartPose();
    }
}
