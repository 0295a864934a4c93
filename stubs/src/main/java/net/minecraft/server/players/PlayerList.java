// Stand-in for the game's PlayerList: the players and the operator names.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<String> opNames;

    public PlayerList(List<String> opNames) {
        this.opNames = opNames;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public List<String> getOpNames() {
        return opNames;
    }
}
