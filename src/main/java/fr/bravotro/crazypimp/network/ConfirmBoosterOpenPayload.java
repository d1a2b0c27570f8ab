/*
 * An empty message whose handler removes one booster item from the sending player's hand on the
 * server.
 */
package fr.bravotro.crazypimp.network;

import fr.bravotro.crazypimp.core.CPItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public record ConfirmBoosterOpenPayload() implements CustomPacketPayload {

    public static final Type<ConfirmBoosterOpenPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "confirm_booster_open")
    );

    public static final StreamCodec<FriendlyByteBuf, ConfirmBoosterOpenPayload> STREAM_CODEC =
            StreamCodec.unit(new ConfirmBoosterOpenPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The main hand is checked first, then the off hand; the break removes only one booster from
     * the first matching hand, and if neither hand holds one, nothing changes.
     */
    public static void handle(ConfirmBoosterOpenPayload payload, ServerPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.is(CPItems.BOOSTER_POKECRAZY.get())) {
                stack.shrink(1);
                break;
            }
        }
    }
}
