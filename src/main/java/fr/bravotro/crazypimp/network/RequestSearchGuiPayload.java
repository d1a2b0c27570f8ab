/*
 * Holds one UUID, targetId, and travels as the custom payload type request_search_gui.
 */
package fr.bravotro.crazypimp.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestSearchGuiPayload(UUID targetId) implements CustomPacketPayload {
    public static final Type<RequestSearchGuiPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "request_search_gui"));

    /**
     * The codec writes the UUID as two longs and reads it back in the same order, so the body is
     * always exactly 16 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestSearchGuiPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUUID(payload.targetId()),
                    buf -> new RequestSearchGuiPayload(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
