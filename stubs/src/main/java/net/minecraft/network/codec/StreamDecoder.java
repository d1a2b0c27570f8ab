// Stand-in for Minecraft's StreamDecoder, which cannot be had here; only the members this mod calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buf);
}
