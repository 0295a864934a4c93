// Stand-in for the game's ServerLevel: records the particles and sounds sent.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends Level {
    public final List<String> sent = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void tick() {
        sent.clear();
        entities.forEach(Entity::tick);
    }

    public void sendParticles(Identifier type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sent.add(count + " " + type);
    }

    public void playSound(Player except, BlockPos pos, Identifier sound, SoundSource source, float volume, float pitch) {
        sent.add(String.format("sound %s %s volume %.1f pitch %.2f", sound, source, volume, pitch));
    }
}
