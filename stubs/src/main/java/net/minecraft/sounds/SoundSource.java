// Stand-in for Minecraft's SoundSource, which cannot be had here; only the members this mod calls.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
