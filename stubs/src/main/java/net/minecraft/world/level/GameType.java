// Stand-in for Minecraft's GameType, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
