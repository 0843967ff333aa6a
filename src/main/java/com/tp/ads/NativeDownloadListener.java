/*
 * Turns the result of a native ad's video download into state on the native manager. Success sets
 * vastVideoReady, tells the ad listener the ad loaded, reports the download end, sends the load
 * tracking and reports the network load end. Failure reports the network load end, passes error
 * 1006 to the listener and reports the download end. The listener and the event sender are
 * null-checked at each use, so a missing one skips only that step.
 */
package com.tp.ads;

import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.InnerNativeMgr;

public class NativeDownloadListener implements VideoDownloader.DownloadCallback {
    public final InnerNativeMgr nativeMgr;
    /**
     * Passed unchanged to each download-end report.
     */
    public final long startTime;

    public NativeDownloadListener(InnerNativeMgr nativeMgr, long startTime) {
        this.nativeMgr = nativeMgr;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        nativeMgr.vastVideoReady = true;
        Log.v("InnerSDK", "download video success");

        if (null != nativeMgr.tpInnerAdListener) {
            nativeMgr.tpInnerAdListener.onAdLoaded();
        }
        if (nativeMgr.innerSendEventMessage != null) {
            nativeMgr.innerSendEventMessage.sendDownloadAdEnd("5840", 1, startTime);
        }
        TrackingUrlSender.send(nativeMgr.loadTracking);
        if (nativeMgr.innerSendEventMessage != null) {
            nativeMgr.innerSendEventMessage.sendLoadAdNetworkEnd(1);
        }
    }

    @Override
    public void onError(AdError adError) {
        if (nativeMgr.innerSendEventMessage != null) {
            nativeMgr.innerSendEventMessage.sendLoadAdNetworkEnd(2);
        }
        if (nativeMgr.tpInnerAdListener != null) {
            AdErrorNotifier.notifyError(1006, "ad media source download fail", nativeMgr.tpInnerAdListener);
        }
        if (nativeMgr.innerSendEventMessage != null) {
            nativeMgr.innerSendEventMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }
}
