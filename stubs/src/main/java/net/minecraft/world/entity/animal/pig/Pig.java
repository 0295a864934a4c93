// Stand-in for the game's Pig.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Pig extends Entity {
    public Pig(Level level) {
        super(level);
    }
}
