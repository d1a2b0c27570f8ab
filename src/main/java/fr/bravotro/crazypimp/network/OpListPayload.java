/*
 * Carries the UUIDs of online operators from server to client; NetworkingInit.sendOpListTo builds
 * it, and the client stores the set in its op-list cache on arrival.
 */
package fr.bravotro.crazypimp.network;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Transporte la liste des op connectés sur la pockecrazy
 *
 */
public record OpListPayload(Set<UUID> opUuids) implements CustomPacketPayload {
    public static final Type<OpListPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "op_list"));

    public static final StreamCodec<FriendlyByteBuf, OpListPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // The count goes first so the reader knows how many UUIDs follow; two ops
                        // encode as a VarInt 2 followed by two UUIDs of 16 bytes each.
                        buf.writeVarInt(payload.opUuids.size());
                        for (UUID uuid : payload.opUuids) {
                            buf.writeUUID(uuid);
                        }
                    },
                    buf -> {
                        int size = buf.readVarInt();
                        // Decoding fills a fresh HashSet with the UUIDs in the order they were
                        // written.
                        Set<UUID> uuids = new HashSet<>();
                        for (int i = 0; i < size; i++) {
                            uuids.add(buf.readUUID());
                        }
                        return new OpListPayload(uuids);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
