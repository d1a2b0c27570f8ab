// Stand-in for Minecraft's RandomSource, which cannot be had here; only the members this mod calls.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }

    public static RandomSource create() { return new RandomSource(System.nanoTime()); }
    public int nextInt(int bound) { return random.nextInt(bound); }
}
