// Stand-in for Minecraft's Scoreboard, which cannot be had here; only the members this mod calls.
package net.minecraft.world.scores;

public class Scoreboard {}
