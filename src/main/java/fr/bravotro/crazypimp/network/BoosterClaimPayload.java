/*
 * Declares an empty client-to-server signal named crazypimp:booster_claim.
 */
package fr.bravotro.crazypimp.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BoosterClaimPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<BoosterClaimPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "booster_claim")
    );

    /**
     * A unit codec writes no bytes and each decode returns this one shared instance, so only the
     * message type carries meaning.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BoosterClaimPayload> STREAM_CODEC =
            StreamCodec.unit(new BoosterClaimPayload());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
