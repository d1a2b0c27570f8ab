/*
 * Client request for a binder's contents by UUID, handled on the server. handle first requires the
 * sender to hold a binder item stamped with that UUID. It then makes sure the binder exists in
 * BinderConfig and lets the sender try to claim it. Finally it writes the owner name onto the held
 * binder and replies with a BinderSyncPayload to the sender alone.
 */
package fr.bravotro.crazypimp.network;

import fr.bravotro.crazypimp.common.config.pokecrazy.BinderConfig;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;

import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public record RequestBinderSyncPayload(UUID binderId) implements CustomPacketPayload {

    public static final Type<RequestBinderSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("crazypimp", "request_binder_sync"));

    public static final StreamCodec<FriendlyByteBuf, RequestBinderSyncPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUUID(payload.binderId()),
                    buf -> new RequestBinderSyncPayload(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** ============================
     * ✔ HANDLER (SERVER)
     * ============================ */

    public static void handle(RequestBinderSyncPayload payload, ServerPlayer player) {

        final UUID binderId = payload.binderId();
        final UUID playerId = player.getUUID();

        // Only a binder the sender holds is claimed and sent back.
        if (!player.getInventory().contains(st -> st.is(CPItems.BINDER.get())
                && binderId.equals(st.get(CPDataComponents.BINDER_UUID)))) return;

        // --- Cards ---
        BinderConfig.ensureBinderInitialized(binderId);
        // tryClaim gets the sender's UUID and profile name; whether an already-owned binder
        // changes hands is up to BinderConfig.
        BinderConfig.tryClaim(binderId, playerId, player.getGameProfile().getName());

        // --- Ownership ---
        // Read after the claim, so the first opening already shows and stamps the new owner.
        String ownerName = BinderConfig.getName(binderId);
        // A missing name becomes an empty string, so the reply never carries null and the stamping
        // step below is skipped.
        if (ownerName == null) ownerName = "";

        if (ownerName != null && !ownerName.isBlank()) {
            // Only the first matching binder in the main items list is stamped, even if the player
            // holds several with the same UUID; setChanged marks the inventory as modified.
            for (ItemStack st : player.getInventory().items) {
                if (st.getItem() == CPItems.BINDER.get()
                        && st.has(CPDataComponents.BINDER_UUID)
                        && st.get(CPDataComponents.BINDER_UUID).equals(binderId)) {

                    st.set(CPDataComponents.BINDER_OWNER, ownerName);
                    player.getInventory().setChanged();
                    break;
                }
            }
        }

        Map<String, Integer> cards = BinderConfig.getAllCards(binderId);
        // Cards and owner are read after the claim, so the reply matches what BinderConfig now
        // holds.
        UUID owner = BinderConfig.getOwner(binderId);

        BinderSyncPayload response = new BinderSyncPayload(
                binderId,
                cards,
                owner,
                ownerName
        );

        PacketDistributor.sendToPlayer(player, response);
    }
}
