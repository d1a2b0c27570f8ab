/*
 * Sends a toast notification (its kind, text and display time) from server to client and shows it
 * there. STREAM_CODEC writes the three fields in a fixed order, and decode reads them back in that
 * same order into a new instance. handleClient then passes the values to the toast manager. The
 * TYPE id links this payload to its codec and handler on both sides.
 */
package fr.bravotro.crazypimp.network;

import fr.bravotro.crazypimp.client.toast.ToastComponent;
import fr.bravotro.crazypimp.client.toast.ToastManager;
import fr.bravotro.crazypimp.client.toast.ToastType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ToastPayload implements CustomPacketPayload {

    private final ToastType type;
    private final String message;
    private final long duration;

    public ToastPayload(ToastType type, String message, long duration) {
        this.type = type;
        this.message = message;
        this.duration = duration;
    }

    public ToastType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }

    public static final Type<ToastPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "toast")
    );

    public static final StreamCodec<FriendlyByteBuf, ToastPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public void encode(FriendlyByteBuf buf, ToastPayload payload) {
            // writeEnum sends the constant's ordinal, so both sides need ToastType to have the
            // same constants in the same order.
            buf.writeEnum(payload.type);
            buf.writeUtf(payload.message);
            buf.writeLong(payload.duration);
        }

        @Override
        public ToastPayload decode(FriendlyByteBuf buf) {
            return new ToastPayload(
                    buf.readEnum(ToastType.class),
                    buf.readUtf(),
                    buf.readLong()
            );
        }
    };

    public void handleClient() {
        // An empty string is passed as the title, so the message is the only text supplied.
        ToastManager.get().show(new ToastComponent(type, "", message, duration));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
