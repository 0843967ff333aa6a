package com.tp.adx.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tp.ads.AdErrorNotifier;
import com.tp.adx.open.TPAdOptions;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;

import java.util.List;

/**
 * Base of the own-exchange ad managers: the ad unit id and payload they are created with, the
 * caller's listener, and the bid held once it is loaded.
 */
public abstract class InnerBaseMgr {
    public String adUnitId;
    public String payload;
    public TPInnerAdListener adListener;
    public TPPayloadInfo.SeatBid.BidCn adHolder;
    /** The listener the load reports to: the caller's, or a silent one. */
    public TPInnerAdListener tpInnerAdListener;
    public InnerSendEventMessage innerSendEventMessage;
    /** The ad's "loaded" tracking URLs, sent once the ad is ready. */
    public List<String> loadTracking;

    public InnerBaseMgr(String adUnitId, String payload) {
        this.adUnitId = adUnitId;
        this.payload = payload;
    }

    /**
     * Subclasses take the options they use.
     */
    public void setAdOption(TPAdOptions adOptions) {
    }

    public void setBidCn(TPPayloadInfo.SeatBid.BidCn bidCn) {
        this.adHolder = bidCn;
    }

    public abstract void loadAd();

    /**
     * The start of the full-screen and native loads (the splash manager has its own): checks the
     * ad unit id and payload and parses it (a malformed payload throws), then reports an empty
     * payload (1100) or one without a bid (1001), load end 12, or a bid without an ad (1100, load
     * end 17). Returns the parsed payload once its first bid, which has an ad, is held
     * (setBidCn); else null.
     */
    public TPPayloadInfo parsePayload(Context context) {
        // A caller without a listener gets one with empty callbacks, so errors can always be
        // reported.
        tpInnerAdListener = adListener != null ? adListener : new TPInnerAdListener();
        // These two checks run before any event message exists, so these failures send no events.
        if (null == adUnitId || adUnitId.length() <= 0) {
            AdErrorNotifier.notifyError(1000, "adUnitId is null", tpInnerAdListener);
            return null;
        }
        if (null == payload || payload.length() <= 0) {
            AdErrorNotifier.notifyError(1001, "payload is null", tpInnerAdListener);
            return null;
        }
        InnerLog.v("InnerSDK", "payload:" + payload + " adUnitId:" + adUnitId);
        // A malformed payload throws here, before any event is sent; the managers' loadAd reports
        // 1005. The JSON literal null parses to null and takes the 1100 path below.
        TPPayloadInfo payloadInfo = new Gson().fromJson(payload, TPPayloadInfo.class);
        // Created even when parsing gave null, so the start and load-end events are still sent.
        innerSendEventMessage = new InnerSendEventMessage(context, adUnitId, payloadInfo);
        innerSendEventMessage.sendOpenAPIStart();
        innerSendEventMessage.sendLoadAdNetworkStart();
        if (null == payloadInfo) {
            AdErrorNotifier.notifyError(1100, "no fill, payload is null", tpInnerAdListener);
            innerSendEventMessage.sendLoadAdNetworkEnd(12);
            return null;
        }
        List<TPPayloadInfo.SeatBid> seatBid = payloadInfo.getSeatBid();
        // Only the first seat bid is used. A missing or empty list counts as no bid.
        TPPayloadInfo.SeatBid.BidCn bidCn = seatBid == null || seatBid.size() == 0 ? null : seatBid.get(0).getBidcn();
        if (bidCn == null) {
            AdErrorNotifier.notifyError(1001, "payload is null", tpInnerAdListener);
            innerSendEventMessage.sendLoadAdNetworkEnd(12);
            return null;
        }
        if (bidCn.getAd() == null) {
            AdErrorNotifier.notifyError(1100, "no fill, ad is null", tpInnerAdListener);
            innerSendEventMessage.sendLoadAdNetworkEnd(17);
            return null;
        }
        setBidCn(bidCn);
        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        // Stays null when the bid has no tracking or no em section.
        loadTracking = tracking == null || tracking.getEm() == null ? null : tracking.getEm().getLoaded();
        return payloadInfo;
    }

    public abstract TPPayloadInfo.SeatBid.BidCn getNativeAd();

    public abstract void registerView(ViewGroup adLayout, List<View> clickViews, TPPayloadInfo.SeatBid.BidCn bidCn);
}
