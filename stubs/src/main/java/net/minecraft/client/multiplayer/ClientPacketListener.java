// Stand-in for Minecraft's ClientPacketListener, which cannot be had here; only the members this mod calls.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClientPacketListener {
    /** The server's player list as this client knows it, kept by the host. */
    public final Map<UUID, PlayerInfo> playerInfos = new LinkedHashMap<>();

    public void send(CustomPacketPayload payload) { PacketDistributor.sendToServer(payload); }
    public PlayerInfo getPlayerInfo(UUID id) { return playerInfos.get(id); }
    public Collection<PlayerInfo> getOnlinePlayers() { return playerInfos.values(); }
}
