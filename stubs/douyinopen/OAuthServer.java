// Stand-in for the Douyin open platform's OAuth server, which cannot be reached here: an HTTP server on
// loopback that exchanges a code for a token and answers the token's user; an empty code or an unknown
// token gets an error. TuziiiHostAuthService.OPEN_HOST_SETTING points at getAddress().
package douyinopen;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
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

public final class OAuthServer {
    private final HttpServer server;
    /** Issued access token to {open id, client key}. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();

    public OAuthServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oauth/access_token/", exchange -> answer(exchange, accessToken(form(exchange))));
        server.createContext("/oauth/userinfo/", exchange -> answer(exchange, userInfo(form(exchange))));
        server.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> accessToken(Map<String, String> form) {
        String code = form.getOrDefault("code", "");
        String clientKey = form.getOrDefault("client_key", "");
        if (code.isEmpty()) {
            return error(10007, "invalid code");
        }
        // The same client key and code give the same open id each time, and no code is marked as
        // used, so a code can be exchanged again; under OAuth 2.0 the authorization server must
        // deny a code used twice.
        String openId = UUID.nameUUIDFromBytes((clientKey + ":" + code).getBytes(StandardCharsets.UTF_8)).toString();
        String token = "act." + UUID.randomUUID();
        tokens.put(token, new String[]{openId, clientKey});
        Map<String, Object> data = success();
        data.put("access_token", token);
        data.put("open_id", openId);
        data.put("expires_in", 1296000);
        data.put("refresh_token", "rft." + UUID.randomUUID());
        data.put("refresh_expires_in", 2592000);
        data.put("scope", form.getOrDefault("scope", "user_info"));
        return data;
    }

    private Map<String, Object> userInfo(Map<String, String> form) {
        String[] holder = tokens.get(form.getOrDefault("access_token", ""));
        if (holder == null || !holder[0].equals(form.get("open_id"))) {
            return error(2190008, "access_token is invalid");
        }
        Map<String, Object> data = success();
        data.put("open_id", holder[0]);
        data.put("union_id", UUID.nameUUIDFromBytes(holder[0].getBytes(StandardCharsets.UTF_8)).toString());
        data.put("nickname", "user_" + holder[0].substring(0, 8));
        data.put("avatar", getAddress() + "/avatar/" + holder[0] + ".png");
        data.put("client_key", holder[1]);
        return data;
    }

    private static Map<String, Object> success() {
        return error(0, "");
    }

    private static Map<String, Object> error(int code, String description) {
        Map<String, Object> data = new HashMap<>();
        data.put("error_code", code);
        data.put("description", description);
        return data;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> data) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("data", data);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
