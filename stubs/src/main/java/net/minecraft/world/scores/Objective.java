// Stand-in for Minecraft's Objective, which cannot be had here; only the members this mod calls.
package net.minecraft.world.scores;

public class Objective {}
