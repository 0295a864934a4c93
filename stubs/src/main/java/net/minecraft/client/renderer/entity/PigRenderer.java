// Stand-in for the game's PigRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.world.entity.animal.pig.Pig;

public class PigRenderer extends LivingEntityRenderer<Pig, PigRenderState, PigModel> {
    public PigRenderer(EntityRendererProvider.Context context) {
        // Ignores the context's model set; the game bakes its pig layer through it.
        super(new PigModel(PigModel.createBodyLayer().bakeRoot()));
    }

    @Override
    public PigRenderState createRenderState() {
        return new PigRenderState();
    }

    @Override
    public void extractRenderState(Pig pig, PigRenderState state, float partialTick) {
        state.ageInTicks = pig.tickCount + partialTick;
    }
}
