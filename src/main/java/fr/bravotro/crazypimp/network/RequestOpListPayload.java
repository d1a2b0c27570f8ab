/*
 * Dataless client request for the online operators; the server answers the asker with an
 * OpListPayload.
 */
package fr.bravotro.crazypimp.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Demande au serveur la liste des op sur la pockecrazy
 *
 */
public record RequestOpListPayload() implements CustomPacketPayload {
    public static final Type<RequestOpListPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "request_op_list"));

    /**
     * unit writes no bytes and always decodes to this one instance, so only the packet type
     * travels.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestOpListPayload> STREAM_CODEC =
            StreamCodec.unit(new RequestOpListPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
