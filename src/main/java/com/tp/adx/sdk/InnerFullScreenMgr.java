package com.tp.adx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tp.ads.AdErrorNotifier;
import com.tp.ads.FullScreenDownloadListener;
import com.tp.ads.ResourceStore;
import com.tp.ads.TrackingUrlSender;
import com.tp.adx.open.TPAdOptions;
import com.tp.adx.sdk.bean.TPFullScreenInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.InnerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen (interstitial and reward) ad manager: loads the payload like the splash manager (a
 * video ad downloads its video first), then on show hands the ad to InnerActivity through
 * InnerFullscreenAdMessager.
 */
public class InnerFullScreenMgr extends InnerBaseMgr {

    public Context context;
    public TPPayloadInfo payloadInfo;
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    public boolean adReady;
    public boolean vastVideoReady;
    /**
     * Same default as TPAdOptions, for a load without setAdOption.
     */
    public boolean isMute = true;
    /** 1 for a reward ad: onReward comes before onAdClosed once playback completed. */
    public int isRewared;
    /** Seconds after which the countdown offers to skip. */
    public int skipTime;
    /** The second end card is clickable as a whole for its first 3 seconds. */
    public boolean canSecondCardFullClick;

    public InnerFullScreenMgr(Context context, String adUnitId, String payload) {
        super(adUnitId, payload);
        this.context = context;
    }

    @Override
    public void setAdOption(TPAdOptions adOptions) {
        super.setAdOption(adOptions);
        isMute = adOptions.isMute();
    }

    /**
     * Returns the value it sets, so it can be set and tested in one expression.
     */
    public static boolean setVastVideoReady(InnerFullScreenMgr mgr, boolean ready) {
        mgr.vastVideoReady = ready;
        return ready;
    }

    @Override
    public void loadAd() {
        // parsePayload sets tpInnerAdListener first, so it is set before anything here can throw.
        // Any throwable, not only a parse error, is reported as 1005.
        try {
            startLoad();
        } catch (Throwable e) {
            AdErrorNotifier.notifyError(1005, "payload parse error", tpInnerAdListener);
        }
    }

    /**
     * A video ad is ready once its video is downloaded, any other ad at once.
     */
    public boolean isReady() {
        // Every call also sends an is-ready event, so polling this sends one event per call.
        boolean ready = adReady || vastVideoReady;
        if (innerSendEventMessage != null) {
            innerSendEventMessage.sendAdNetworkIsReady(1, ready);
        }
        return ready;
    }

    @Override
    public TPPayloadInfo.SeatBid.BidCn getNativeAd() {
        return bidCn;
    }

    /**
     * A full-screen ad shows in its own activity (showAd), so there is no caller view to register.
     */
    @Override
    public void registerView(ViewGroup adLayout, List<View> clickViews, TPPayloadInfo.SeatBid.BidCn bidCn) {
    }

    public void startLoad() {
        payloadInfo = parsePayload(context);
        if (payloadInfo == null) {
            return;
        }
        // Whenever parsePayload returned a payload, adHolder is set and has an ad, so getAd() is
        // not null below.
        bidCn = adHolder;
        if (bidCn.getAd().getAdtype() == 2) {
            // FullScreenDownloadListener marks the video ready and reports the load.
            long startTime = System.currentTimeMillis();
            innerSendEventMessage.sendDownloadAdStart("5830");
            ResourceStore.getInstance().startDownload(bidCn, new FullScreenDownloadListener(this, startTime));
        } else {
            // Set before onAdLoaded, so a listener that calls isReady from it sees true.
            adReady = true;
            TrackingUrlSender.send(loadTracking);
            tpInnerAdListener.onAdLoaded();
            innerSendEventMessage.sendLoadAdNetworkEnd(1);
        }
    }

    /**
     * Hands the loaded ad to InnerActivity and starts it.
     */
    public void showAd() {
        Log.v("InnerSDK", "showAd");
        TPFullScreenInfo info = new TPFullScreenInfo();
        info.adUnitId = adUnitId;
        info.tpPayloadInfo = payloadInfo;
        info.bidInfo = bidCn;
        info.mute = isMute;
        info.isRewared = isRewared;
        info.skipTime = skipTime;
        info.canSecondCardFullClick = canSecondCardFullClick;
        info.tpInnerAdListener = tpInnerAdListener;
        info.innerSendEventMessage = innerSendEventMessage;
        // Registered before the activity starts, since InnerActivity looks the ad up by unit id. A
        // second show for the same id replaces the first.
        InnerFullscreenAdMessager.getInstance().register(adUnitId, info);
        Intent intent = new Intent(context, InnerActivity.class);
        intent.putExtra("adUnitId", adUnitId);
        // Android requires a new task when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The full-screen ads being shown, by ad unit id: InnerActivity takes its ad from here and
     * leaves on destroy.
     */
    public static class InnerFullscreenAdMessager {
        private static final InnerFullscreenAdMessager instance = new InnerFullscreenAdMessager();
        /**
         * A plain HashMap, used only inside the synchronized methods below.
         */
        private final Map<String, TPFullScreenInfo> infos = new HashMap<>();

        public static InnerFullscreenAdMessager getInstance() {
            return instance;
        }

        public synchronized void register(String adUnitId, TPFullScreenInfo info) {
            infos.put(adUnitId, info);
        }

        public synchronized TPFullScreenInfo getInfo(String adUnitId) {
            return infos.get(adUnitId);
        }

        public synchronized void unRegister(String adUnitId) {
            infos.remove(adUnitId);
        }
    }
}
