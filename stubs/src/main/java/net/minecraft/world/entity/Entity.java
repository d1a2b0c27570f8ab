// Stand-in for Minecraft's Entity, which cannot be had here; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;

public abstract class Entity {
    private final UUID uuid;
    protected final Level level;
    private double x, y, z;
    private float yRot, xRot;
    public float xRotO;
    public int tickCount;
    private Pose pose = Pose.STANDING;
    private boolean shiftKeyDown, customNameVisible, removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public Component getName() { return Component.literal(getClass().getSimpleName()); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    /**
     * Uses 1.62 for every entity, while Minecraft takes the eye height from type and pose.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    /** 0.6 x 1.8 from the feet. */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public double distanceToSqr(Entity o) { return position().distanceToSqr(o.position()); }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public Entity getVehicle() { return vehicle; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }

    /** Fires EntityMountEvent; a cancelled event leaves things as they were. */
    public boolean startRiding(Entity other) {
        // A rider that is already mounted is refused, while Minecraft dismounts first and checks
        // the whole vehicle chain.
        if (other == this || vehicle != null || other.vehicle == this) return false;
        if (NeoForge.EVENT_BUS.post(new EntityMountEvent(this, other, level, true)).isCanceled()) return false;
        vehicle = other;
        other.passengers.add(this);
        // Minecraft places riders by the vehicle's attachment points, not 1.8 above.
        setPos(other.x, other.y + 1.8, other.z);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        if (NeoForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, false)).isCanceled()) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }
}
