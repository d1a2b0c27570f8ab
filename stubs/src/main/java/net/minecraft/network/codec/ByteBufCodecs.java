// Stand-in for Minecraft's ByteBufCodecs, which cannot be had here; only the members this mod calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    /** A list written as its size, then each element. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of(
                (buf, list) -> {
                    FriendlyByteBuf.writeVarInt(buf, list.size());
                    list.forEach(v -> element.encode(buf, v));
                },
                buf -> {
                    int size = FriendlyByteBuf.readVarInt(buf);
                    List<V> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) list.add(element.decode(buf));
                    return list;
                });
    }

    private ByteBufCodecs() {}
}
