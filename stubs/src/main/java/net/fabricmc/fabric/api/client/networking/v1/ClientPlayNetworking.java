// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Game;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.clientboundPlay().receivers.putIfAbsent(type, (p, c) -> handler.receive((T) p, (Context) c)) == null;
    }

    /**
     * Runs the server receiver in this process with Game's connection player; Fabric sends over
     * the network.
     */
    public static void send(CustomPacketPayload payload) {
        PayloadTypeRegistry.serverboundPlay().send(payload, new ServerPlayNetworking.Context(Game.connection.player));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {
    }
}
