// Stand-in for the game's client; its player is the server's, as one process holds both.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    public Player player;
    public final Options options = new Options();
}
