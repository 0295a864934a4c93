// Stand-in for the game's CommandSourceStack; no player means the console.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean isPlayer() {
        return player != null;
    }

    /**
     * broadcastToAdmins is ignored here; the game may also notify operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        tell(message.get().getString());
    }

    public void sendFailure(Component message) {
        tell("error: " + message.getString());
    }

    private void tell(String text) {
        System.out.println("to " + (isPlayer() ? player.getScoreboardName() : "console") + ": " + text);
    }
}
