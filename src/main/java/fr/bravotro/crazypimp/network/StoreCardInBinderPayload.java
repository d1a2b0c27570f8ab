/*
 * Client-to-server request to put a held card into a binder; NetworkingInit uses the full stack to
 * find a matching one in the sender's inventory.
 */
package fr.bravotro.crazypimp.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record StoreCardInBinderPayload(ItemStack card, UUID binderId) implements CustomPacketPayload {
    public static final Type<StoreCardInBinderPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "store_card"));

    public static final StreamCodec<RegistryFriendlyByteBuf, StoreCardInBinderPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // OPTIONAL_STREAM_CODEC also accepts an empty stack, and encoding item
                        // stacks needs registry access, hence RegistryFriendlyByteBuf. An empty
                        // card never matches, since the handler skips empty slots.
                        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, payload.card());
                        buf.writeUUID(payload.binderId());
                    },
                    buf -> {
                        ItemStack card = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
                        UUID binderId = buf.readUUID();
                        return new StoreCardInBinderPayload(card, binderId);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
