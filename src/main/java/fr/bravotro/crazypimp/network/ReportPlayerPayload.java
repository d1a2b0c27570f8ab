/*
 * Client-to-server report naming a reporter, a target player and a free-text reason, passed to
 * ReportHandler together with the sending player.
 */
package fr.bravotro.crazypimp.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ReportPlayerPayload(UUID reporter, UUID target, String reason) implements CustomPacketPayload {
    public static final Type<ReportPlayerPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "report_player"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ReportPlayerPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> { buf.writeUUID(p.reporter); buf.writeUUID(p.target); buf.writeUtf(p.reason, 256); },
                    buf -> new ReportPlayerPayload(buf.readUUID(), buf.readUUID(), buf.readUtf(256))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
