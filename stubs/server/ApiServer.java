// Stands in for the app's API server: signed actions answered from the JSON files beside it, clicks and views counted.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    private static final Path DATA = Path.of("stubs", "server");
    private final HttpServer http;
    private final String secret;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();

    private ApiServer(int port, String secret) throws IOException {
        this.secret = secret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port, String secret) throws IOException {
        return new ApiServer(port, secret);
    }

    // On the port of API_BASE_URL with API_HMAC_SECRET, as the native library hands them to the app.
    public static ApiServer start() throws IOException {
        return start(URI.create(System.getenv("API_BASE_URL")).getPort(), System.getenv("API_HMAC_SECRET"));
    }

    public void stop() {
        http.stop(0);
    }

    public int clicks(String id) {
        return clicks.getOrDefault(id, 0);
    }

    public int views(String id) {
        return views.getOrDefault(id, 0);
    }

    // Answers the action with this code and body instead of its data file, until cleared with a null body.
    public void answer(String action, int code, String body) {
        if (body == null) answers.remove(action);
        else answers.put(action, new Object[]{code, body});
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        String action = null;
        for (String part : query == null ? new String[0] : query.split("&")) {
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            if (eq < 0 && action == null) action = key;
            else params.put(key, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (exchange.getRequestURI().getPath().endsWith("/apps")) {
            send(exchange, 200, Files.readString(DATA.resolve("apps.json")));
        } else if (action == null) {
            send(exchange, 400, "{\"status\":\"error\",\"message\":\"no action\"}");
        } else if (!signed(params.get("ts"), action, params.get("sig"))) {
            send(exchange, 403, "{\"status\":\"error\",\"message\":\"bad signature\"}");
        } else if (answers.containsKey(action)) {
            send(exchange, (Integer) answers.get(action)[0], (String) answers.get(action)[1]);
        } else if (action.equals("get_banners") || action.equals("get_categories")) {
            send(exchange, 200, Files.readString(DATA.resolve(action.substring(4) + ".json")));
        } else if ((action.equals("track_banner_click") || action.equals("increment_view_count")) && params.containsKey("id")) {
            (action.equals("track_banner_click") ? clicks : views).merge(params.get("id"), 1, Integer::sum);
            send(exchange, 200, "{\"status\":\"ok\"}");
        } else {
            send(exchange, 404, "{\"status\":\"error\",\"message\":\"unknown action\"}");
        }
    }

    // sig must be the lowercase hex HMAC-SHA256 of "ts|action" with the secret.
    private boolean signed(String ts, String action, String sig) {
        if (ts == null || sig == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((ts + "|" + action).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString().equals(sig);
        } catch (Exception e) {
            return false;
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
