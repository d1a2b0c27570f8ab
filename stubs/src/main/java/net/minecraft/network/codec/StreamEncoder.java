// Stand-in for Minecraft's StreamEncoder, which cannot be had here; only the members this mod calls.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buf, T value);
}
