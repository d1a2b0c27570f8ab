/*
 * Carries one binder's card counts plus its owner's UUID and name between sides. The encoder
 * writes the binder UUID, the entry count, each card key with its count, the owner UUID and the
 * name; the decoder reads the same fields in the same order.
 */
package fr.bravotro.crazypimp.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BinderSyncPayload(
        UUID binderId,
        Map<String, Integer> cards,
        UUID ownerId,
        String ownerName
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<BinderSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "sync_binder"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BinderSyncPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        buf.writeUUID(p.binderId);
                        // Entries are written in HashMap iteration order after a VarInt count; the
                        // reader does not depend on that order.
                        buf.writeVarInt(p.cards.size());
                        p.cards.forEach((k, v) -> {
                            buf.writeUtf(k);
                            buf.writeVarInt(v);
                        });

                        // writeNullable writes a presence flag before the UUID, so a binder with
                        // no owner still round-trips as null.
                        buf.writeNullable(p.ownerId, (b, id) -> FriendlyByteBuf.writeUUID(b, id));
                        buf.writeUtf(p.ownerName);
                    },
                    buf -> {
                        UUID binderId = buf.readUUID();
                        int size = buf.readVarInt();
                        // Sized from the decoded count so the map does not grow while filling it.
                        Map<String, Integer> cards = new HashMap<>(size);
                        for (int i = 0; i < size; i++) {
                            cards.put(buf.readUtf(), buf.readVarInt());
                        }
                        // The reads must stay in the encoder's order; swapping any pair would
                        // shift every later field.
                        UUID owner = buf.readNullable(b -> FriendlyByteBuf.readUUID(b));
                        String name = buf.readUtf();
                        return new BinderSyncPayload(binderId, cards, owner, name);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
