// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

import java.util.List;

public class MinecraftServer {
    private final boolean dedicated;
    private final PlayerList playerList;
    private final ServerLevel overworld = new ServerLevel();
    private final Commands commands;
    private int tickCount;

    public MinecraftServer(boolean dedicated, List<String> opNames) {
        this.dedicated = dedicated;
        playerList = new PlayerList(opNames);
        commands = new Commands();
    }

    public boolean isDedicatedServer() {
        return dedicated;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tickServer() {
        tickCount++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
