/*
 * Builds a JSON chat message for a report and posts it to a webhook URL through one shared
 * HttpClient. The URL is parsed first, and a malformed one is logged and ends the call. The post
 * itself is asynchronous, and its outcome only ever reaches the log.
 */
package fr.bravotro.crazypimp.common.report;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static fr.bravotro.crazypimp.core.CPConstants.LOG;

/**
 * Sends a player report to the Discord webhook configured in discord.webhookUrl.
 */
public final class DiscordWebhook {

    /**
     * Created once and reused for every report.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * Posts the report as a webhook message, off the server thread. A failure is logged, never
     * thrown to the caller.
     */
    public static void send(String url, String reporterName, String targetName, String reason) {
        JsonObject message = new JsonObject();
        message.addProperty("username", "Crazypimp");
        message.addProperty("content", "🚨 **Signalement** : **" + reporterName + "** a signalé **" + targetName
                + "**\nRaison : " + reason);

        HttpRequest request;
        try {
            // URI.create and newBuilder throw IllegalArgumentException on a malformed URL or on a
            // scheme other than http or https, which is the one case caught here.
            request = HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(message.toString()))
                    .build();
        } catch (IllegalArgumentException e) {
            LOG.warn("URL du webhook Discord invalide : {}", url);
            return;
        }

        CLIENT.sendAsync(request, HttpResponse.BodyHandlers.discarding()).whenComplete((response, error) -> {
            if (error != null) {
                LOG.warn("Échec de l'envoi du signalement à Discord", error);
            } else if (response.statusCode() >= 300) {
                LOG.warn("Discord a répondu {} au signalement", response.statusCode());
            }
        });
    }

    private DiscordWebhook() {}
}
