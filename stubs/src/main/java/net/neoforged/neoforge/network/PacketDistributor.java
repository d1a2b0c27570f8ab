// Stand-in for NeoForge's PacketDistributor, which cannot be had here; only the members this mod calls.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInLauncher;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        StandInLauncher.toServer(payload);
        for (CustomPacketPayload p : more) StandInLauncher.toServer(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        StandInLauncher.toClient(player, payload);
        for (CustomPacketPayload p : more) StandInLauncher.toClient(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... more) {
        for (ServerPlayer player : StandInLauncher.server().getPlayerList().getPlayers()) sendToPlayer(player, payload, more);
    }

    private PacketDistributor() {}
}
