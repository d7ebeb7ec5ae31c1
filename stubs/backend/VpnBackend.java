// Stand-in for the VPN backend: a plain HTTP server on loopback with its state in memory. It signs subscribers in,
// lists countries (one with no servers), tells each subscriber's remaining traffic and takes the partner traffic
// POST that sets a subscriber's limit. Point the "lightvpn.backend" setting at url().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VpnBackend {
    static final long START_LIMIT = 104857600;
    static final long START_USED = 10485760;
    private static final String COUNTRIES = "{\"countries\":[{\"country\":\"us\",\"servers\":4},"
            + "{\"country\":\"de\",\"servers\":2},{\"country\":\"jp\",\"servers\":0}]}";

    private final HttpServer server;
    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();

    private static final class Subscriber {
        final String token = UUID.randomUUID().toString();
        volatile long limit = START_LIMIT;
        volatile long used = START_USED;
    }

    public VpnBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if (path.equals("/user/login")) {
            String id = String.valueOf(subscribers.size() + 1);
            Subscriber subscriber = new Subscriber();
            subscribers.put(id, subscriber);
            answer(exchange, 200, "{\"subscriber_id\":\"" + id + "\",\"access_token\":\"" + subscriber.token + "\"}");
        } else if (path.equals("/user/countries")) {
            answer(exchange, 200, COUNTRIES);
        } else if (path.equals("/user/remainingTraffic")) {
            Subscriber subscriber = byToken(params.get("access_token"));
            if (subscriber == null) {
                answer(exchange, 401, "{\"result\":\"NOT_AUTHORIZED\"}");
            } else {
                answer(exchange, 200, "{\"traffic_limit\":" + subscriber.limit
                        + ",\"traffic_remaining\":" + (subscriber.limit - subscriber.used) + "}");
            }
        } else if (parts.length == 5 && path.startsWith("/partner/subscribers/") && parts[4].equals("traffic")) {
            Subscriber subscriber = subscribers.get(parts[3]);
            if (subscriber == null || !subscriber.token.equals(params.get("access_token"))) {
                answer(exchange, 401, "{\"result\":\"NOT_AUTHORIZED\"}");
                return;
            }
            try {
                subscriber.limit = Long.parseLong(params.get("traffic_limit"));
            } catch (NumberFormatException e) {
                answer(exchange, 400, "{\"result\":\"BAD_REQUEST\"}");
                return;
            }
            if ("true".equals(params.get("reset"))) {
                subscriber.used = 0;
            }
            answer(exchange, 200, "{\"result\":\"OK\"}");
        } else {
            answer(exchange, 404, "{\"result\":\"NOT_FOUND\"}");
        }
    }

    private Subscriber byToken(String token) {
        for (Subscriber subscriber : subscribers.values()) {
            if (subscriber.token.equals(token)) {
                return subscriber;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
