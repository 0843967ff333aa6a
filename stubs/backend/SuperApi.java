/*
 * Stand-in for the super SDK backend (the routes of com.caldavel.gmsupersdk.constant.NewApi), part
 * of the backend stand-in program. It holds a user table; each answer is {"code","msg","data"}.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SuperApi {

    /** platform/uin of a channel account to its row: super_user_id, nick_name, token. */
    public final Map<String, Map<String, String>> users = new HashMap<>();

    void register(Backend backend) {
        backend.route("/user/login_check", exchange -> {
            Map<String, String> in = params(exchange);
            if (empty(in.get("game_id")) || empty(in.get("token")) || empty(in.get("uin"))) {
                answer(exchange, 400, "game_id, token and uin are required", null);
                return;
            }
            Map<String, String> user;
            synchronized (users) {
                user = users.computeIfAbsent(in.get("platform") + "/" + in.get("uin"), key -> {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("super_user_id", String.valueOf(users.size() + 1));
                    row.put("nick_name", in.get("uin"));
                    return row;
                });
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
            }
            answer(exchange, 200, "ok", user);
        });
    }

    /** Whether the last login check of the user with this super_user_id gave this token. */
    boolean issued(String superUserId, String token) {
        synchronized (users) {
            return users.values().stream().anyMatch(row -> row.get("super_user_id").equals(superUserId)
                    && row.get("token").equals(token));
        }
    }

    /** The nick_name of the user with this super_user_id, which the chat server answers as its user name. */
    String nickName(String superUserId) {
        synchronized (users) {
            return users.values().stream().filter(row -> row.get("super_user_id").equals(superUserId))
                    .map(row -> row.get("nick_name")).findFirst().orElse("");
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The query and a form-encoded body, as one map. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void answer(HttpExchange exchange, int code, String msg, Map<String, String> data) throws IOException {
        StringBuilder json = new StringBuilder("{\"code\":").append(code).append(",\"msg\":").append(quote(msg));
        if (data != null) {
            json.append(",\"data\":{");
            String comma = "";
            for (Map.Entry<String, String> e : data.entrySet()) {
                json.append(comma).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                comma = ",";
            }
            json.append('}');
        }
        byte[] bytes = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') q.append('\\').append(c);
            else if (c < 0x20) q.append(String.format("\\u%04x", (int) c));
            else q.append(c);
        }
        return q.append('"').toString();
    }
}
