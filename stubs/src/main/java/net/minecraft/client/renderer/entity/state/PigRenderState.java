// Stand-in for the game's PigRenderState.
package net.minecraft.client.renderer.entity.state;

public class PigRenderState {
    public float ageInTicks;
}
