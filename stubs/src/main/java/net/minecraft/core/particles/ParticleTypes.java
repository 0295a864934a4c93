// Stand-in for the game's ParticleTypes, by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier HEART = new Identifier("minecraft", "heart");
    public static final Identifier HAPPY_VILLAGER = new Identifier("minecraft", "happy_villager");
    public static final Identifier FLAME = new Identifier("minecraft", "flame");
}
