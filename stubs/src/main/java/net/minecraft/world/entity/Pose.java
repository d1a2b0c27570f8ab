// Stand-in for Minecraft's Pose, which cannot be had here; only the members this mod calls.
package net.minecraft.world.entity;

public enum Pose { STANDING }
