// Stand-in for the game's Player; the name fixes the UUID, as in offline mode.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Player extends Entity {
    private final String name;
    private Identifier mainHandItem;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public String getScoreboardName() {
        return name;
    }

    public Identifier getMainHandItem() {
        return mainHandItem;
    }

    public void setItemInHand(Identifier item) {
        mainHandItem = item;
    }

    public boolean isHolding(Identifier item) {
        return item.equals(mainHandItem);
    }
}
