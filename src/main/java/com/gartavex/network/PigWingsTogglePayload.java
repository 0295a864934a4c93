package com.gartavex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Carries whether the wings are switched off.
 */
public record PigWingsTogglePayload(boolean wingsOff) implements CustomPacketPayload {

    /**
     * This id is separate from gartavex:fly, so the two flags travel on their own channels and are
     * never decoded with each other's codec.
     */
    public static final Type<PigWingsTogglePayload> ID =
            new Type<>(Identifier.fromNamespaceAndPath("gartavex", "toggle_wings"));

    /**
     * Writes only the one boolean byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PigWingsTogglePayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    PigWingsTogglePayload::wingsOff,
                    PigWingsTogglePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
