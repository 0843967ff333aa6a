package com.tp.ads;

import android.util.Log;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the tracking URLs of an ad's steps, with the __…__ macros of the params map replaced.
 */
public class TrackingUrlSender {

    /** The value of a macro whose value is not known, as tracking hosts expect. */
    public static final long UNKNOWN = -999L;

    private static final String[] MACROS = {"__CLIENT_DOWN_X__", "__CLIENT_DOWN_Y__", "__CLIENT_UP_X__",
            "__CLIENT_UP_Y__", "__DOWN_X__", "__DOWN_Y__", "__UP_X__", "__UP_Y__", "__X_MAX_ACC__",
            "__Y_MAX_ACC__", "__Z_MAX_ACC__", "__TIMESTAMP__", "__TS__"};

    /**
     * The macro map for the payload's ad: every macro the click code fills, at UNKNOWN until it
     * does.
     */
    public static Map<String, Long> buildTrackParams(TPPayloadInfo payloadInfo) {
        Map<String, Long> params = new HashMap<>();
        for (String macro : MACROS) {
            params.put(macro, UNKNOWN);
        }
        return params;
    }

    /** The URL with each macro of params replaced by its value. */
    public static String replaceMacros(String url, Map<String, Long> params) {
        if (params != null) {
            for (Map.Entry<String, Long> entry : params.entrySet()) {
                url = url.replace(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return url;
    }

    public static void reportLoaded(TPPayloadInfo.SeatBid.BidCn bidCn) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getLoaded(), null);
    }

    public static void sendImpressionTracking(TPPayloadInfo.SeatBid.BidCn bidCn, InnerSendEventMessage eventSender, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn == null ? null : bidCn.getTracking();
        send(tracking == null ? null : tracking.getImp(), params);
    }

    public static void sendClickTracking(TPPayloadInfo.SeatBid.BidCn bidCn, InnerSendEventMessage eventSender, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn == null ? null : bidCn.getTracking();
        send(tracking == null ? null : tracking.getClk(), params);
    }

    /** A deeplink is about to open. */
    public static void trackLandingStart(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getDeeplink_start(), params);
    }

    /** The deeplink opened. */
    public static void trackLandingSuccess(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getDeeplink_success(), params);
    }

    public static void trackMiniProgramStart(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getWx_start(), params);
    }

    public static void trackMiniProgramSuccess(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getWx_success(), params);
    }

    public static void trackInstallSuccess(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getInstall_success(), params);
    }

    public static void trackInstallFailure(TPPayloadInfo.SeatBid.BidCn bidCn, Map<String, Long> params) {
        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = getEm(bidCn);
        send(em == null ? null : em.getInstall_fail(), params);
    }

    private static TPPayloadInfo.SeatBid.BidCn.Tracking.Em getEm(TPPayloadInfo.SeatBid.BidCn bidCn) {
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn == null ? null : bidCn.getTracking();
        return tracking == null ? null : tracking.getEm();
    }

    /** Requests each URL as it is (the full-screen and native loaders' load tracking). */
    public static void send(List<String> urls) {
        send(urls, null);
    }

    private static void send(List<String> urls, Map<String, Long> params) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            send(replaceMacros(url, params));
        }
    }

    /** Requests the URL on a worker thread; the answer is only logged. */
    public static void send(final String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        InnerWorkTaskManager.getInstance().run(new InnerWorker() {
            @Override
            public void work() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    Log.v("InnerSDK", "tracking " + connection.getResponseCode() + " " + url);
                } catch (Exception e) {
                    Log.e("InnerSDK", "tracking fail " + url + ": " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, Thread.NORM_PRIORITY);
    }
}
