// Stand-in for Discord's webhook endpoint, which cannot be had here: a small receiver on 127.0.0.1 that prints each POSTed body.
package discord;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Point discord.webhookUrl at http://127.0.0.1:PORT/api/webhooks/test to see what a report sends. */
public final class WebhookReceiver {
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    public WebhookReceiver(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (exchange.getRequestMethod().equals("POST")) {
                bodies.add(body);
                System.out.println("[webhook] " + exchange.getRequestURI().getPath() + " " + body);
            }
            // Every request gets 204 with no body, even with wait=true, where Discord returns the
            // created message as JSON.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        WebhookReceiver receiver = new WebhookReceiver(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Webhook receiver on http://127.0.0.1:" + receiver.port() + "/api/webhooks/test");
    }
}
