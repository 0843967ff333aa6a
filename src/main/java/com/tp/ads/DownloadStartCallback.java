package com.tp.ads;

import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.InnerSplashMgr;

/**
 * Splash version of the video download listener: the downloaded video makes the ad ready and
 * loaded, a failed one fails the load with 1006. Both report the download and load end.
 */
public class DownloadStartCallback implements VideoDownloader.DownloadCallback {
    public final InnerSplashMgr mgr;
    public final long startTime;

    public DownloadStartCallback(InnerSplashMgr mgr, long startTime) {
        this.mgr = mgr;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        // Ready before onAdLoaded, so the listener can show the ad straight away.
        mgr.adReady = true;
        Log.v("InnerSDK", "download video success");
        // Loaded tracking goes out before onAdLoaded, whether or not a listener is set.
        TrackingUrlSender.reportLoaded(mgr.bidCn);
        if (mgr.adListener != null) {
            mgr.adListener.onAdLoaded();
        }
        mgr.setBidCn(mgr.bidCn);
        mgr.eventSender.sendDownloadAdEnd("5840", 1, startTime);
        mgr.eventSender.sendLoadAdNetworkEnd(1);
    }

    @Override
    public void onError(AdError adError) {
        // The load end (2) is sent before the listener hears of the failure. In onSuccess,
        // onAdLoaded comes before the end events.
        mgr.eventSender.sendLoadAdNetworkEnd(2);
        AdErrorNotifier.notifyError(1006, "ad media source download fail", mgr.adListener);
        // 18 marks the failed download, against 1 on success.
        mgr.eventSender.sendDownloadAdEnd("5840", 18, startTime);
    }
}
