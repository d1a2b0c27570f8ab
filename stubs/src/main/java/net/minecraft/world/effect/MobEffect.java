// Stand-in for Minecraft's MobEffect, which cannot be had here; only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    public MobEffect(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
