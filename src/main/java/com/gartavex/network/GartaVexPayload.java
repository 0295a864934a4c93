package com.gartavex.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record GartaVexPayload(boolean flying) implements CustomPacketPayload {

    /**
     * Both sides match packets to codecs by the id gartavex:fly, so renaming it breaks the link
     * between sender and receiver.
     */
    public static final Type<GartaVexPayload> ID =
            new Type<>(Identifier.fromNamespaceAndPath("gartavex", "fly"));

    /**
     * The wire form is one boolean byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GartaVexPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    GartaVexPayload::flying,
                    GartaVexPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
