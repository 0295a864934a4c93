// Stand-in for the game's SoundEvents, by id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier FIREWORK_ROCKET_LAUNCH = new Identifier("minecraft", "entity.firework_rocket.launch");
}
