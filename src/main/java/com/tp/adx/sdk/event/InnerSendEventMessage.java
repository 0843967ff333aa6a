/*
 * Each send method builds a JSON object through event(), which stamps name, ad unit id, request id
 * and current time. It then adds its own keys through put() and position() and passes the object
 * to send(). send() reads the event URL from the manifest on every call and posts the body from a
 * worker thread, so calls return at once and events can reach the server out of order. An instance
 * keeps only the application context, the ad unit id and the request id; sendOpenAd builds a
 * short-lived instance whose request id it sets directly.
 */
package com.tp.adx.sdk.event;

import android.content.Context;
import android.util.Log;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reports the steps of one ad to the exchange's event URL (manifest meta-data tp_event_url): each
 * event is a JSON object POSTed with the ad unit id and the payload's request id. Without the
 * setting nothing is sent.
 */
public class InnerSendEventMessage {

    public static final String META_EVENT_URL = "tp_event_url";

    private final Context context;
    private final String adUnitId;
    private String requestId;

    public InnerSendEventMessage(Context context, String adUnitId, TPPayloadInfo payloadInfo) {
        // Keeps the application context, so a sender held by an ad does not keep the activity
        // passed in.
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
        // A null payload leaves requestId null; org.json's put with a null value removes the key,
        // so such events carry no request_id at all.
        this.requestId = payloadInfo == null ? null : payloadInfo.getId();
    }

    public void sendOpenAPIStart() {
        send(event("open_api_start"));
    }

    public void sendLoadAdNetworkStart() {
        send(event("load_start"));
    }

    public void sendLoadAdNetworkEnd(int code) {
        send(put(event("load_end"), "code", code));
    }

    public void sendAdNetworkIsReady(int code, boolean ready) {
        send(put(put(event("ready"), "code", code), "ready", ready));
    }

    public void sendDownloadAdStart(String eventId) {
        send(put(event("download_start"), "event_id", eventId));
    }

    public void sendDownloadAdEnd(String eventId, int code, long startTime) {
        JSONObject event = put(put(event("download_end"), "event_id", eventId), "code", code);
        // cost is the elapsed milliseconds, e.g. a start at 1000 and a send at 1250 gives 250.
        send(put(event, "cost", System.currentTimeMillis() - startTime));
    }

    public void sendShowAdStart() {
        send(event("show_start"));
    }

    public void sendShowEndAd(int code) {
        send(put(event("show_end"), "code", code));
    }

    public void sendClickAdStart(float x, float y, String stage, String area) {
        send(position(event("click_start"), x, y, stage, area));
    }

    public void sendClickAdEnd(int code, float x, float y, String stage, String area) {
        send(put(position(event("click_end"), x, y, stage, area), "code", code));
    }

    /**
     * Close carries only the position, with no stage or area.
     */
    public void sendCloseAd(float x, float y) {
        send(put(put(event("close"), "x", x), "y", y));
    }

    /** A touch on a part of the ad that does not lead to the advertiser (mute, close, skip, ...). */
    public void sendUnClickable(float x, float y, String stage, String area) {
        send(position(event("unclickable"), x, y, stage, area));
    }

    /** The landing page that a click opened has loaded. */
    public static void sendOpenAd(Context context, String requestId, String adUnitId, int code, TPPayloadInfo payloadInfo) {
        InnerSendEventMessage sender = new InnerSendEventMessage(context, adUnitId, payloadInfo);
        // Replaces the id taken from the payload in the constructor, so the caller's requestId
        // wins even when payloadInfo is null.
        sender.requestId = requestId;
        sender.send(put(sender.event("open"), "code", code));
    }

    private JSONObject event(String name) {
        JSONObject event = new JSONObject();
        put(event, "event", name);
        put(event, "ad_unit_id", adUnitId);
        put(event, "request_id", requestId);
        return put(event, "time", System.currentTimeMillis());
    }

    private static JSONObject position(JSONObject event, float x, float y, String stage, String area) {
        // Click-style events all carry the same four keys: x, y, stage and area.
        return put(put(put(put(event, "x", x), "y", y), "stage", stage), "area", area);
    }

    private static JSONObject put(JSONObject event, String key, Object value) {
        try {
            event.put(key, value);
        } catch (Exception ignored) {
            // only non-finite numbers are refused
        }
        return event;
    }

    private void send(final JSONObject event) {
        // Read on each send; without the setting the event is dropped at once, with nothing queued
        // for later.
        final String eventUrl = GlobalInner.getMetaData(context, META_EVENT_URL);
        if (eventUrl == null) {
            return;
        }
        // Each event gets its own worker task at normal priority, so two events sent back to back
        // may arrive in either order.
        InnerWorkTaskManager.getInstance().run(new InnerWorker() {
            @Override
            public void work() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(eventUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // The body is written and the stream closed before the response code is read,
                    // which completes the request.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(event.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Only the status code is logged; the response body is never read.
                    Log.v("InnerSDK", "event " + connection.getResponseCode() + " " + event);
                } catch (Exception e) {
                    // A failed post is logged and dropped; there is no retry.
                    Log.e("InnerSDK", "event fail " + event + ": " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, Thread.NORM_PRIORITY);
    }
}
