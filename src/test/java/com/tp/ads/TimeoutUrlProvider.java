package com.tp.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;

/**
 * Test-only "tptimeout:" URLs: an HTTP connection that knows its length but times out on
 * connecting, and notes its release in the system property tptimeout.released (the provider is
 * loaded outside Robolectric's class loader, so a property is what both sides see).
 */
public class TimeoutUrlProvider extends URLStreamHandlerProvider {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        // Returning null for other protocols leaves them to the default handlers.
        if (!"tptimeout".equals(protocol)) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override
                    public int getContentLength() {
                        // A fixed positive length, returned without connecting, keeps this from
                        // ending as the zero-length failure.
                        return 10;
                    }

                    @Override
                    public void connect() throws IOException {
                        // Connecting always fails this way, and the test expects that to surface
                        // as code 20001.
                        throw new SocketTimeoutException("connect timed out");
                    }

                    @Override
                    public void disconnect() {
                        // Sets the property that the test reads to confirm the connection was
                        // disconnected after the failure.
                        System.setProperty("tptimeout.released", "true");
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        };
    }
}
