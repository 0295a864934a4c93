package com.gartavex.client.model;

import com.gartavex.client.GartaVexState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.PigRenderState;

/**
 * Two flat wing planes drawn over a pig. Flap or fold comes from the GartaVexState flags on the
 * render state.
 */
public class PigWingsModel extends EntityModel<PigRenderState> {
    private final ModelPart root;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public PigWingsModel(ModelPart root) {
        super(root);
        this.root = root;
        // These names must exactly match what we define in createBodyLayer
        this.leftWing = root.getChild("left_wing");
        this.rightWing = root.getChild("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The geometry of the wings (a flat quad)
        partDefinition.addOrReplaceChild("left_wing", CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(0.0F, -4.0F, 0.0F, 16.0F, 8.0F, 0.0F),
                PartPose.offset(4.5F, -2.0F, -2.0F));

        // Mirrors the left wing: the box spans x -16..0, and the offset is -4.5. Its texture
        // starts at v=8, below the left wing's 8-pixel strip in the 32x16 image.
        partDefinition.addOrReplaceChild("right_wing", CubeListBuilder.create()
                .texOffs(0, 8) 
                .addBox(-16.0F, -4.0F, 0.0F, 16.0F, 8.0F, 0.0F),
                PartPose.offset(-4.5F, -2.0F, -2.0F));

        // 32x16 texture size for our custom model
        return LayerDefinition.create(meshDefinition, 32, 16);
    }

    @Override
    public void setupAnim(PigRenderState state) {
        super.setupAnim(state);

        // Folded is the default when the state does not carry the mixin interface.
        boolean isFlying = false;
        if (state instanceof GartaVexState gartaVexState) {
            isFlying = gartaVexState.gartavex$isFlying();
        }

        if (isFlying) {
            // At 0.8 rad per tick, one flap cycle is 2π/0.8 ≈ 7.85 ticks, about 0.39 s at 20 ticks
            // per second. The flap amplitude is 0.7 rad, about 40°.
            float flapSpeed = 0.8f; 
            // Rotate wings back and forth to simulate flapping (Z-axis)
            float flapAngle = (float) Math.sin(state.ageInTicks * flapSpeed) * 0.7f;
            this.leftWing.zRot = flapAngle;
            // Cosine is a quarter cycle behind the sine flap, so the wing also sweeps ±0.15 rad
            // forward and back while beating.
            this.leftWing.yRot = (float) Math.cos(state.ageInTicks * flapSpeed) * 0.15f;
            
            // Mirror the right wing
            this.rightWing.zRot = -flapAngle;
            this.rightWing.yRot = -(float) Math.cos(state.ageInTicks * flapSpeed) * 0.15f;
        } else {
            // Fold wings back when not flying
            this.leftWing.zRot = 0.0f;
            // The folded yaw of ±0.6 rad (about 34°) has opposite signs on each side, so both
            // wings lie back along the body.
            this.leftWing.yRot = -0.6f;
            this.rightWing.zRot = 0.0f;
            this.rightWing.yRot = 0.6f;
        }
    }
}
