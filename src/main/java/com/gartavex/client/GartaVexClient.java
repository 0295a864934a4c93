package com.gartavex.client;

import com.gartavex.client.model.PigWingsModel;
import com.gartavex.network.GartaVexPayload;
import com.gartavex.network.PigWingsTogglePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.item.Items;

/**
 * Client entry point. It sends a flight packet only when the jump key is pressed or released, and
 * it mirrors the flight state locally for rendering.
 */
public class GartaVexClient implements ClientModInitializer {
    /**
     * Last jump state sent to the server. Comparing against it turns the held key into press and
     * release edges.
     */
    private boolean wasJumping = false;

    // Static field to allow Mixins to read the flying state
    public static boolean isClientFlying = false;
    /**
     * Written by the server's toggle payload, and cleared outside a world. The wings renderer reads it every frame.
     */
    public static boolean wingsOff = false;
    public static final ModelLayerLocation WINGS_MODEL_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("gartavex", "wings"), "main");

    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(WINGS_MODEL_LAYER, PigWingsModel::createBodyLayer);

        // Listen for the wings toggle "off" flag from the server
        ClientPlayNetworking.registerGlobalReceiver(PigWingsTogglePayload.ID, (payload, context) -> {
            wingsOff = payload.wingsOff();
        });

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // There is no player outside a world, and the server forgets the wings toggle on leaving.
            if (client.player == null) {
                wingsOff = false;
                return;
            }

            boolean isJumping = client.options.keyJump.isDown();
            Entity vehicle = client.player.getVehicle();
            boolean isRidingPig = vehicle instanceof Pig;
            boolean holdsCarrot = client.player.isHolding(Items.CARROT_ON_A_STICK);

            if (isRidingPig && holdsCarrot) {
                // Determine if key state actually changed to avoid spam
                if (isJumping && !wasJumping) {
                    ClientPlayNetworking.send(new GartaVexPayload(true));
                    wasJumping = true;
                    isClientFlying = true; // Optimistically set local flag
                } else if (!isJumping && wasJumping) {
                    ClientPlayNetworking.send(new GartaVexPayload(false));
                    wasJumping = false;
                    isClientFlying = false; // Optimistically set local flag
                }
            } else {
                // Leaving the pig or letting go of the rod while the key is still down still sends
                // false. This way every true sent is followed by a false.
                if (wasJumping) {
                    ClientPlayNetworking.send(new GartaVexPayload(false));
                    wasJumping = false;
                }
                // This is set every tick off the pig, not only on the edge, so no stale true can
                // remain.
                isClientFlying = false; // Ensure flag is off if not riding a pig with a carrot on a stick
            }
        });
    }
}
