/*
 * Handles a client's request to inspect another player's inventory, named only by UUID. The server
 * resolves the target in the sender's level, checks the distance, and then checks the whitelist
 * mode for players below operator level. If all checks pass, it opens an inspection menu built on
 * the server-side target and writes the UUID into the menu data for the client. A failed check
 * sends the sender a red system message, except a missing target, which returns with no message.
 */
package fr.bravotro.crazypimp.network.alt_click_actions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record RequestInspectPayload(java.util.UUID targetId) implements CustomPacketPayload {

    public static final Type<RequestInspectPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "request_inspect")
    );

    public static final StreamCodec<FriendlyByteBuf, RequestInspectPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUUID(payload.targetId()),
                    buf -> new RequestInspectPayload(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestInspectPayload payload, ServerPlayer sender) {
        // Only players in the sender's level are found, so a target in another dimension or
        // offline ends the request with no feedback.
        Player target = sender.level().getPlayerByUUID(payload.targetId);
        if (target == null) return;

        // ── Vérification de la distance configurée ──────────────────────────
        //   Les opérateurs ont une portée fixe de 100 blocs.
        boolean isOp = sender.hasPermissions(4);
        double max = fr.bravotro.crazypimp.common.config.ServerConfig.INSPECTION_MAX_DISTANCE.get();
        // The configured value is squared to match distanceToSqr: with a max of 10, a target at 12
        // blocks gives 144, which is more than 100, so it is refused.
        double maxSq = isOp ? 10000.0 : max * max;

        // The non-positive test comes first and does not check isOp, so a zero or negative setting
        // blocks operators as well.
        if (max <= 0.0 || sender.distanceToSqr(target) > maxSq) {
            sender.sendSystemMessage(Component.literal("§cVous êtes trop loin pour fouiller ce joueur."));
            return;
        }

        // ── Vérification de la liste d'autorisation (whitelist) ───────────
        //   Les opérateurs contournent toujours la liste.
        String mode = fr.bravotro.crazypimp.common.config.ServerConfig.inspectionMode();
        if (!isOp && mode.equals("whitelist")) {
            var wl = fr.bravotro.crazypimp.common.config.alt_click.InspectionWhitelistConfig.get();
            if (!wl.isAllowed(sender.getUUID())) {
                sender.sendSystemMessage(Component.literal("§cVous n’êtes pas autorisé à fouiller."));
                return;
            }
        }

        // Ouvre le menu côté serveur et envoie l'UUID au client pour lui permettre
        // de lire l'inventaire depuis sa propre instance du monde.
        sender.openMenu(
                new net.minecraft.world.SimpleMenuProvider(
                        (id, inv, player) ->
                                new fr.bravotro.crazypimp.client.components.InspectionMenu(id, inv, target),
                        Component.literal("Inspection de " + target.getName().getString())
                ),
                buf -> buf.writeUUID(payload.targetId)
        );
    }
}
