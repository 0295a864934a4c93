// Stand-in for the game's Items, by id.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Identifier CARROT_ON_A_STICK = new Identifier("minecraft", "carrot_on_a_stick");
}
