// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Entity {
    private final Level level;
    private final Random random = new Random();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = position;
    private Vec3 lookAngle = new Vec3(0, 0, 1);
    public double fallDistance;
    public boolean hurtMarked;
    public int tickCount;

    protected Entity(Level level) {
        this.level = level;
    }

    // Moves by the motion, then gravity takes 0.08 off it; moving down adds to the fall distance.
    public void tick() {
        tickCount++;
        Vec3 m = deltaMovement;
        position = new Vec3(position.x + m.x, position.y + m.y, position.z + m.z);
        fallDistance -= Math.min(m.y, 0);
        deltaMovement = new Vec3(m.x, m.y - 0.08, m.z);
    }

    public Level level() {
        return level;
    }

    public Random getRandom() {
        return random;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ()));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    public void setLookAngle(Vec3 lookAngle) {
        this.lookAngle = lookAngle;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public void startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
        }
        vehicle = null;
    }
}
