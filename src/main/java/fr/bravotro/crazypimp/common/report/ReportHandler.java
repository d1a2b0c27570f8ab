/*
 * Handles a player report sent from the client. It rate-limits each reporter and rejects reports
 * whose target is the reporter. It then logs the report, forwards it to a Discord webhook when a
 * URL is configured, and tells the reporter the outcome in chat.
 */
package fr.bravotro.crazypimp.common.report;

import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.network.ReportPlayerPayload;
import fr.bravotro.crazypimp.util.CPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ReportHandler {

    /**
     * Minimum gap between two reports from the same player: 30 seconds.
     */
    private static final long COOLDOWN_MS = 30_000;

    /**
     * Maps each reporter's UUID to the time of their last attempt that passed the cooldown. It is
     * kept in memory only, so a restart resets every cooldown.
     */
    private static final Map<UUID, Long> lastReport = new HashMap<>();

    public static void handle(ReportPlayerPayload payload, ServerPlayer reporter) {

        long now = System.currentTimeMillis();
        // The default of 0 means a player's first report always passes the check.
        long last = lastReport.getOrDefault(reporter.getUUID(), 0L);

        // Example: a report at time t followed by another at t + 20 000 ms gives 20 000 < 30 000,
        // so it is rejected. At t + 30 000 ms it passes.
        if (now - last < COOLDOWN_MS) {
            reporter.sendSystemMessage(Component.literal("§cPatiente avant un nouveau signalement."));
            return;
        }

        // The time is recorded before the self-report check, so a rejected self-report also starts
        // the cooldown.
        lastReport.put(reporter.getUUID(), now);

        if (payload.reporter().equals(payload.target())) {
            reporter.sendSystemMessage(Component.literal("§cTu ne peux pas te signaler toi-même."));
            return;
        }

        String reporterName = reporter.getGameProfile().getName();
        // Uses the target's profile name when the target is online, and falls back to the UUID
        // string otherwise.
        String targetName = reporter.server.getPlayerList()
                .getPlayer(payload.target()) != null
                ? reporter.server.getPlayerList().getPlayer(payload.target())
                .getGameProfile().getName()
                : payload.target().toString();

        CPLog.log("[REPORT] %s → %s : %s".formatted(
                reporterName,
                targetName,
                payload.reason()
        ));

        String url = ServerConfig.discordWebhookUrl();
        if (url != null && !url.isBlank()) {
            DiscordWebhook.send(url, reporterName, targetName, payload.reason());
        }

        reporter.sendSystemMessage(Component.literal("§aSignalement envoyé. Merci !"));
    }

    private ReportHandler() {}
}
