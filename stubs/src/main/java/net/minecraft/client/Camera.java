// Stand-in for Minecraft's Camera, which cannot be had here; only the members this mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** Follows an entity's eyes: yaw 0 looks south (+Z), positive pitch looks down, as in the game. */
public class Camera {
    private Entity entity;

    public void setup(Entity entity) { this.entity = entity; }
    public Vec3 getPosition() { return entity.getEyePosition(); }

    public Quaternionf rotation() {
        float d = (float) Math.PI / 180F;
        return new Quaternionf().rotationYXZ((float) Math.PI - entity.getYRot() * d, -entity.getXRot() * d, 0F);
    }
}
