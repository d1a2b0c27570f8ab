// Stand-in for Minecraft's Mth, which cannot be had here; only the members this mod calls.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static int floor(double value) { return (int) Math.floor(value); }
    private Mth() {}
}
