package com.tp.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.tp.adx.sdk.bean.TPPayloadInfo;

import backend.AdHost;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The test payload with its URLs on the media host's port, and waiting for posted callbacks and for the host's requests. */
public class AdTestSupport {

    public static TPPayloadInfo payload(int port) throws Exception {
        try (InputStream in = AdTestSupport.class.getResourceAsStream("payload.json")) {
            // Every PORT in payload.json is replaced, so all media URLs point at the local host.
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("PORT", String.valueOf(port));
            return new Gson().fromJson(json, TPPayloadInfo.class);
        }
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static boolean awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Background work that posts to the main thread only runs when the looper is idled.
            // The final check still counts a condition that turned true on the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Waits up to 10 s for a request to the host holding every part. */
    public static boolean received(AdHost host, String... parts) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // All parts must appear in one request line. With no parts given, the first request
            // received matches.
            for (String line : host.received) {
                if (Arrays.stream(parts).allMatch(line::contains)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }
}
