/*
 * Stand-in for the push server behind ws://websocket.example:9999/webSocket, part of the backend
 * stand-in. It records the JSON requests the app sends, and a test pushes a command message to
 * every connected app: {"code":..,"commandId":..,"data":{"url":..,"ifCustomerPlatoon":..}}.
 */
package backend;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {
    public static final int PORT = 9999;

    /** Every text message received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Count of connections that have closed. */
    public volatile int closed;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private PushServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        setReuseAddr(true);
    }

    /** Starts on the loopback address and waits until it listens. */
    public static PushServer begin() throws Exception {
        PushServer server = new PushServer();
        server.start();
        if (!server.started.await(5, TimeUnit.SECONDS) || server.failure != null) {
            throw new IllegalStateException("push socket did not start", server.failure);
        }
        return server;
    }

    /** Sends a command message to every connected app. */
    public void push(int code, int commandId, String url, int ifCustomerPlatoon) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("ifCustomerPlatoon", ifCustomerPlatoon);
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("commandId", commandId);
        message.add("data", data);
        broadcast(message.toString());
    }

    /** Closes the apps' connections from the server side. */
    public void drop() {
        for (WebSocket conn : getConnections()) {
            conn.close();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        requests.add(message);
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        closed++;
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }
}
