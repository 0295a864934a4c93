// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.serverboundPlay().receivers.putIfAbsent(type, (p, c) -> handler.receive((T) p, (Context) c)) == null;
    }

    /**
     * Ignores the player and delivers to Game's one client; Fabric sends over that player's
     * connection.
     */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        PayloadTypeRegistry.clientboundPlay().send(payload, new ClientPlayNetworking.Context(Game.client));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player) {
    }
}
