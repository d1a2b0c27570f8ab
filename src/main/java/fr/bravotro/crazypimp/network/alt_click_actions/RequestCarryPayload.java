/*
 * Applies a client's request to pick up or put down another player on the server. handle looks the
 * target up in the sender's level and lets it off if it already rides the sender. Otherwise it
 * checks the configured distance before mounting the target. DISMOUNT_ALLOWED is the state shared
 * with the rest of the mod, read through isDismountAllowed.
 */
package fr.bravotro.crazypimp.network.alt_click_actions;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Asks to carry a player: the target rides the sender. Sent again for a player the sender
 * already carries, it lets him off.
 */
public record RequestCarryPayload(UUID targetId) implements CustomPacketPayload {

    public static final Type<RequestCarryPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("crazypimp", "request_carry")
    );

    /**
     * The payload holds only the target UUID, written and read in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestCarryPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUUID(payload.targetId()),
                    buf -> new RequestCarryPayload(buf.readUUID())
            );

    /**
     * Players being let off by their carrier. CarryEvents lets only these dismount.
     */
    private static final Set<UUID> DISMOUNT_ALLOWED = ConcurrentHashMap.newKeySet();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static boolean isDismountAllowed(UUID playerId) {
        return DISMOUNT_ALLOWED.contains(playerId);
    }

    public static void handle(RequestCarryPayload payload, ServerPlayer sender) {
        Player target = sender.level().getPlayerByUUID(payload.targetId);
        // An id not found among the sender's level players, or the sender naming himself, ends
        // here with no reply.
        if (target == null || target == sender) return;

        // ── Déjà porté par l'émetteur : on le dépose ───────────────────────
        if (target.getVehicle() == sender) {
            // The id is added before stopRiding and removed in finally, so it counts as allowed
            // only during this call, even if dismounting throws.
            DISMOUNT_ALLOWED.add(target.getUUID());
            try {
                target.stopRiding();
            } finally {
                DISMOUNT_ALLOWED.remove(target.getUUID());
            }
            return;
        }

        // ── Vérification de la distance configurée ────────────────────────
        boolean isOp = sender.hasPermissions(4);
        double max = fr.bravotro.crazypimp.common.config.ServerConfig.INSPECTION_MAX_DISTANCE.get();
        // Distances are compared squared. With max 3, maxSq is 9, so a target 2 blocks away (4) is
        // carried and one 3.5 blocks away (12.25) is not. Level-4 operators get 10000, which is
        // 100 blocks.
        double maxSq = isOp ? 10000.0 : max * max;

        // A max of 0 or less refuses everyone, operators included, whatever the distance.
        if (max <= 0.0 || sender.distanceToSqr(target) > maxSq) {
            sender.sendSystemMessage(Component.literal("§cVous êtes trop loin pour porter ce joueur."));
            return;
        }

        target.startRiding(sender);
    }
}
