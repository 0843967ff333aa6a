/*
 * Stand-in for the super SDK backend's GM prop shop (NewApi.ORDER_INDEX, CHECK_ORDER, FREE_GIFT and
 * the prop claim at prop/get), part of the backend stand-in program. It holds the orders it made and
 * the claims it granted; an order counts as paid only once a test marks it so (markPaid).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShopApi {

    /** The key the SDK signs its shop requests with. */
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    /** Order id to the request that made it. */
    public final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Set<String> claims = ConcurrentHashMap.newKeySet();

    void register(Backend backend) {
        backend.route("/order/index", exchange -> {
            Map<String, String> in = signed(exchange);
            if (in == null) return;
            Map<String, String> data = new LinkedHashMap<>();
            synchronized (orders) {
                data.put("order_id", "GM" + (orders.size() + 1));
                orders.put(data.get("order_id"), in);
            }
            data.put("remark", in.getOrDefault("remarks", ""));
            SuperApi.answer(exchange, 200, "ok", data);
        });
        backend.route("/order/check", exchange -> {
            String id = SuperApi.params(exchange).get("order_id");
            if (!orders.containsKey(id)) SuperApi.answer(exchange, 404, "no such order", null);
            else if (!paid.contains(id)) SuperApi.answer(exchange, 202, "not paid", null);
            else SuperApi.answer(exchange, 200, "paid", null);
        });
        backend.route("/prop/get", exchange -> {
            Map<String, String> in = signed(exchange);
            if (in != null) claim(exchange, in, "prop/" + in.get("menu_id") + "/" + in.get("good_id"));
        });
        backend.route("/prop/free_gift", exchange -> {
            Map<String, String> in = signed(exchange);
            if (in != null) claim(exchange, in, "gift/" + in.get("menu_id") + "/" + LocalDate.now());
        });
    }

    /** Test-only: the channel's payment of this order has arrived. */
    public void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** The request's fields when they hold a user, a role and a good sign; else answers 400. */
    private static Map<String, String> signed(HttpExchange exchange) throws IOException {
        Map<String, String> in = SuperApi.params(exchange);
        for (String field : new String[]{"game_id", "super_user_id", "role_id", "random", "sign"}) {
            if (SuperApi.empty(in.get(field))) {
                SuperApi.answer(exchange, 400, field + " is required", null);
                return null;
            }
        }
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"menu_id", "good_id", "platform_id", "super_user_id", "role_id", "player_id", "server_id", "game_id", "remarks", "random"}) {
            text.append(in.getOrDefault(field, ""));
        }
        if (!md5(text.append(SIGN_KEY).toString()).equals(in.get("sign"))) {
            SuperApi.answer(exchange, 400, "sign error", null);
            return null;
        }
        return in;
    }

    /** The first claim of the key by this role succeeds; a repeat answers 204. */
    private void claim(HttpExchange exchange, Map<String, String> in, String key) throws IOException {
        if (!claims.add(in.get("game_id") + "/" + in.get("super_user_id") + "/" + in.get("role_id") + "/" + key)) {
            SuperApi.answer(exchange, 204, "already claimed", null);
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("good_id", in.getOrDefault("good_id", ""));
        SuperApi.answer(exchange, 200, "claimed", data);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
