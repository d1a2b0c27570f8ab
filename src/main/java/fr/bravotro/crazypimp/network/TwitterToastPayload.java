/*
 * Sends a toast credited to a player and shows it when it arrives. The codec writes the profile's
 * UUID and name, then the message, then the duration. decode reads them back in exactly that order
 * into a new record. handle builds a TWITTER-type toast with the player's name as its title and
 * passes the rebuilt profile along with it.
 */
package fr.bravotro.crazypimp.network;

import com.mojang.authlib.GameProfile;

import fr.bravotro.crazypimp.client.toast.ToastComponent;
import fr.bravotro.crazypimp.client.toast.ToastManager;
import fr.bravotro.crazypimp.client.toast.ToastType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TwitterToastPayload(GameProfile profile, String message, long duration)
        implements CustomPacketPayload {

    public static final Type<TwitterToastPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "twitter_toast")
    );

    public static final StreamCodec<FriendlyByteBuf, TwitterToastPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                // The profile is reduced to its id and name; its properties are not sent, so the
                // decoded GameProfile has none.
                buf.writeUUID(payload.profile.getId());
                buf.writeUtf(payload.profile.getName());

                buf.writeUtf(payload.message);

                // The duration is read last by decode, so moving any write here breaks the field
                // order the reader expects.
                buf.writeLong(payload.duration);
            },
            buf -> new TwitterToastPayload(
                    new GameProfile(
                            buf.readUUID(),
                            buf.readUtf()
                    ),
                    buf.readUtf(),
                    buf.readLong()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle() {
        ToastManager.get().show(
                new ToastComponent(
                        ToastType.TWITTER,
                        profile.getName(),
                        message,
                        duration,
                        profile
                )
        );
    }
}
