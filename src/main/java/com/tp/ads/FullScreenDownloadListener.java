/*
 * Turns the result of a full-screen ad's video download into manager state, listener callbacks and
 * event reports. On success it marks the VAST video ready before telling the listener the ad
 * loaded, then sends the load tracking. On failure it reports error 1006 to the listener. Both
 * paths report the download end.
 */
package com.tp.ads;

import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.InnerFullScreenMgr;

public class FullScreenDownloadListener implements VideoDownloader.DownloadCallback {

    public final InnerFullScreenMgr mgr;
    /**
     * Passed unchanged to each download-end report.
     */
    public final long startTime;

    public FullScreenDownloadListener(InnerFullScreenMgr mgr, long startTime) {
        this.mgr = mgr;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        InnerFullScreenMgr.setVastVideoReady(mgr, true);
        Log.v("InnerSDK", "download video success");
        if (null != mgr.tpInnerAdListener) {
            mgr.tpInnerAdListener.onAdLoaded();
        }
        if (mgr.innerSendEventMessage != null) {
            mgr.innerSendEventMessage.sendDownloadAdEnd("5840", 1, startTime);
        }
        TrackingUrlSender.send(mgr.loadTracking);
        mgr.innerSendEventMessage.sendLoadAdNetworkEnd(1);
    }

    @Override
    public void onError(AdError adError) {
        mgr.innerSendEventMessage.sendLoadAdNetworkEnd(2);
        if (mgr.tpInnerAdListener != null) {
            AdErrorNotifier.notifyError(1006, "ad media source download fail", mgr.tpInnerAdListener);
        }
        if (mgr.innerSendEventMessage != null) {
            mgr.innerSendEventMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }
}
