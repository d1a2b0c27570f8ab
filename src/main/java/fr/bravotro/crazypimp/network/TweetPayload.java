/*
 * Bundles a player profile with a message text for the network. The codec reduces the profile to
 * its UUID and name and writes the message after them. decode reads the values back in that order
 * and builds a new GameProfile from the first two.
 */
package fr.bravotro.crazypimp.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TweetPayload(
        GameProfile profile,
        String message
) implements CustomPacketPayload {

    public static final Type<TweetPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "tweet")
    );
    public static final StreamCodec<RegistryFriendlyByteBuf, TweetPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                // Only the id and name are written, so any properties of the profile are lost on
                // the receiving side.
                buf.writeUUID(payload.profile().getId());
                buf.writeUtf(payload.profile().getName());
                buf.writeUtf(payload.message());
            },
            buf -> {
                GameProfile profile = new GameProfile(
                        buf.readUUID(), buf.readUtf()
                );
                String message = buf.readUtf();
                return new TweetPayload(profile, message);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
