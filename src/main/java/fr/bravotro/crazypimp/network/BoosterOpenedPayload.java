/*
 * Sends the list of card stacks from an opened booster, encoded by a list codec built from the
 * stack codec.
 */
package fr.bravotro.crazypimp.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record BoosterOpenedPayload(List<ItemStack> cards) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<BoosterOpenedPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "booster_opened")
    );

    /**
     * The optional stack codec also accepts empty stacks, and the list codec writes the element
     * count before the stacks.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> LIST_CODEC =
            ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list());

    /**
     * composite reads and writes the single cards field and rebuilds the record through its
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BoosterOpenedPayload> STREAM_CODEC =
            StreamCodec.composite(
                    LIST_CODEC,
                    BoosterOpenedPayload::cards,
                    BoosterOpenedPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
