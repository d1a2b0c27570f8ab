/*
 * Handles a client's request to give an item to another player, named only by UUID. The server
 * looks the UUID up in the sender's level and refuses if no player is found or the player is out
 * of range. Otherwise it opens a give-item menu bound to the server-side target and sends the same
 * UUID to the client as menu data.
 */
package fr.bravotro.crazypimp.network.alt_click_actions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record RequestGivePayload(java.util.UUID targetId) implements CustomPacketPayload {

    public static final Type<RequestGivePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "request_give")
    );

    public static final StreamCodec<FriendlyByteBuf, RequestGivePayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUUID(payload.targetId()),
                    buf -> new RequestGivePayload(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestGivePayload payload, ServerPlayer sender) {
        // Only players in the sender's own level are found; a target that is offline or elsewhere
        // ends the request with no message.
        Player target = sender.level().getPlayerByUUID(payload.targetId);
        if (target == null) return;

        // ── Vérification de la distance configurée ────────────────────────
        boolean isOp = sender.hasPermissions(4);
        double max = fr.bravotro.crazypimp.common.config.ServerConfig.INSPECTION_MAX_DISTANCE.get();
        // At permission level 4 the range becomes 10000, which is 100 blocks squared. Otherwise
        // the configured value is squared so it can be compared with distanceToSqr: a max of 8
        // gives 64, so a target 9 blocks away (81) is refused.
        double maxSq = isOp ? 10000.0 : max * max;

        // A configured distance of zero or less refuses every request, operators included.
        if (max <= 0.0 || sender.distanceToSqr(target) > maxSq) {
            sender.sendSystemMessage(Component.literal("§cVous êtes trop loin pour donner un item à ce joueur."));
            return;
        }

        // Le client reçoit l'UUID de la cible pour la retrouver dans son propre monde.
        sender.openMenu(
                new net.minecraft.world.SimpleMenuProvider(
                        (id, inv, p) -> new fr.bravotro.crazypimp.client.components.GiveItemMenu(id, inv, target),
                        Component.literal("Donner un objet à " + target.getName().getString())
                ),
                buf -> buf.writeUUID(payload.targetId)
        );
    }
}
