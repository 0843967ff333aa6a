/*
 * Stand-in for the servers the SDK calls (the super SDK backend, the ad media and tracking host,
 * the chat and push sockets): one small program that serves them on this machine. It answers
 * from what it was sent and what it holds, with no canned answers. Tests start it in-process and
 * stop it; `java -cp target/classes backend.Backend [port]` runs it alone.
 */
package backend;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class Backend {

    private final HttpServer http;
    /** The super SDK backend's routes and what they hold. */
    public final SuperApi superApi = new SuperApi();
    /** The GM prop shop's routes and what they hold. */
    public final ShopApi shopApi = new ShopApi();

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        superApi.register(this);
        shopApi.register(this);
    }

    /** Starts the HTTP side on the loopback address; port 0 picks a free one. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.http.start();
        return backend;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on port " + backend.port());
    }
}
