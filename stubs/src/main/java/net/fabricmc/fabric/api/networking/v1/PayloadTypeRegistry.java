// Stand-in for Fabric API's PayloadTypeRegistry, also holding the receivers.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry("server");
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry("client");
    public final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, Object>> receivers = new HashMap<>();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();
    private final String side;

    private PayloadTypeRegistry(String side) {
        this.side = side;
    }

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND;
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> id, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        // A repeated type replaces its codec here; Fabric throws on duplicate registration.
        codecs.put(id, codec);
    }

    // Encodes the payload with its registered codec and hands what is decoded to its receiver.
    @SuppressWarnings("unchecked")
    public void send(CustomPacketPayload payload, Object context) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(payload.type());
        if (codec == null) {
            throw new IllegalArgumentException(payload.type().id() + " is not registered to the " + side);
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        String sent = "packet to " + side + ": " + payload.type().id() + " (" + buffer.readableBytes() + " byte) ";
        payload = codec.decode(buffer);
        System.out.println(sent + payload);
        receivers.getOrDefault(payload.type(), (p, c) -> { }).accept(payload, context);
    }
}
