// Stand-in for Minecraft's MobEffects, which cannot be had here; only the members this mod calls.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect("speed");

    private MobEffects() {}
}
