/*
 * Client-to-server request to take one card out of a binder, naming the card by its item registry
 * id string; NetworkingInit checks ownership and performs the retrieval.
 */
package fr.bravotro.crazypimp.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RetrieveCardFromBinderPayload(UUID binderId, String cardId) implements CustomPacketPayload {
    public static final Type<RetrieveCardFromBinderPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "retrieve_card"));

    public static final StreamCodec<FriendlyByteBuf, RetrieveCardFromBinderPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.binderId); buf.writeUtf(p.cardId); },
                    buf -> new RetrieveCardFromBinderPayload(buf.readUUID(), buf.readUtf())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
