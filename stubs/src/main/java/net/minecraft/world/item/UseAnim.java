// Stand-in for Minecraft's UseAnim, which cannot be had here; only the members this mod calls.
package net.minecraft.world.item;

public enum UseAnim { NONE, DRINK }
