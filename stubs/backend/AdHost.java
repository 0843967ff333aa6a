/*
 * Stand-in for the own ad exchange's media, tracking and event hosts (an ad service, so plain):
 * /media/ serves the bytes it was given (a Range "bytes=N-" gets 206 from N on), /track/ and
 * /event record every request they receive, one line each: "GET /track/x?a=1" or
 * "POST /event {body}"; media requests are recorded with their Range header when they send one.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdHost {

    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();

    public static AdHost register(Backend backend) {
        AdHost host = new AdHost();
        backend.route("/media/", host::serveMedia);
        backend.route("/track/", host::record);
        backend.route("/event", host::record);
        return host;
    }

    /** Serves the bytes under the path, e.g. "/media/video.mp4". */
    public void put(String path, byte[] bytes) {
        media.put(path, bytes);
    }

    /** Waits up to timeoutMs for count recorded requests and returns those recorded by then. */
    public List<String> await(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return new ArrayList<>(received);
    }

    private void serveMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        received.add("GET " + path + (range == null ? "" : " Range: " + range));
        byte[] bytes = media.get(path);
        if (bytes == null) {
            answer(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= bytes.length) {
                answer(exchange, 416, "range not satisfiable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        byte[] body = new byte[bytes.length - from];
        System.arraycopy(bytes, from, body, 0, body.length);
        answer(exchange, range == null ? 200 : 206, body);
    }

    private void record(HttpExchange exchange) throws IOException {
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            received.add(body.isEmpty() ? line : line + " " + body);
        }
        answer(exchange, 200, new byte[0]);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        // -1 tells the server there is no body: the answer then says Content-Length: 0
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
