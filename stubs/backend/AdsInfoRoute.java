/*
 * Stand-in for the ads-info server behind https://iaa-api.example/iosFile/getInfo (route of the
 * backend stand-in). It holds the ads a test gives it, one per game id, checks each request's
 * sign (MD5 of the sorted "k=v&" pairs without sign, then the shared key) and the user (openId),
 * and answers the held ad, or a non-200 code with a msg. serveTls runs it over HTTPS on the
 * loopback address with the key pair of the keystore named by javax.net.ssl.trustStore (the same
 * file the clients trust).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdsInfoRoute implements HttpHandler {
    public static final String PATH = "/iosFile/getInfo";

    private final String key;
    private final Map<String, JsonObject> ads = new ConcurrentHashMap<>();

    public AdsInfoRoute(String key) {
        this.key = key;
    }

    /** Holds the ad answered to the game: video url, vertical video url, download url, seconds. */
    public void putAd(String gameId, String url, String verticalUrl, String downloadUrl, int seconds) {
        JsonObject ad = new JsonObject();
        ad.addProperty("url", url);
        ad.addProperty("verticalUrl", verticalUrl);
        ad.addProperty("downloadUrl", downloadUrl);
        ad.addProperty("time", String.valueOf(seconds));
        ads.put(gameId, ad);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : request.entrySet()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                if (!"sign".equals(e.getKey())) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
            JsonObject ad = ads.get(sorted.get("gameId"));
            if (!md5(signed + key).equals(sorted.get("sign"))) {
                answer.addProperty("code", 401);
                answer.addProperty("msg", "sign error");
            } else if (sorted.get("openId") == null || sorted.get("openId").isEmpty()) {
                answer.addProperty("code", 403);
                answer.addProperty("msg", "openId required");
            } else if (ad == null) {
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no ad for this game");
            } else {
                answer.addProperty("code", 200);
                answer.addProperty("msg", "success");
                answer.add("data", ad);
            }
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "bad request");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Key material of the stand-in's certificate (CN/SAN iaa-api.example, chat-room.example). */
    public static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()));
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Serves the route over HTTPS on the loopback address (port 443 for the code's URL); stop(0) ends it. */
    public static HttpsServer serveTls(int port, AdsInfoRoute route) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext(PATH, route);
        server.start();
        return server;
    }
}
