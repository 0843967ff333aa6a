package com.tp.adx.sdk.bean;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * What a full-screen ad hands its activity: the payload and bid, the options and the listener.
 */
public class TPFullScreenInfo {

    /**
     * Fields are public and set directly, with no constructor or checks, so any object field may
     * be null and any number 0.
     */
    public String adUnitId;
    public TPPayloadInfo tpPayloadInfo;
    /**
     * One bid out of tpPayloadInfo's seat bids, kept apart so the activity need not search the
     * payload again.
     */
    public TPPayloadInfo.SeatBid.BidCn bidInfo;
    public boolean mute;
    /** 1 for a rewarded ad. */
    public int isRewared;
    /** Seconds after which an image ad may be skipped. */
    public int skipTime;
    public boolean canSecondCardFullClick;
    public InnerSendEventMessage innerSendEventMessage;
    public TPInnerAdListener tpInnerAdListener;

    public String getAdUnitId() {
        return adUnitId;
    }

    public TPPayloadInfo getTpPayloadInfo() {
        return tpPayloadInfo;
    }

    public TPPayloadInfo.SeatBid.BidCn getBidInfo() {
        return bidInfo;
    }

    public boolean isMute() {
        return mute;
    }

    public int getIsRewared() {
        return isRewared;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isCanSecondCardFullClick() {
        return canSecondCardFullClick;
    }

    public InnerSendEventMessage getInnerSendEventMessage() {
        return innerSendEventMessage;
    }

    public TPInnerAdListener getTpInnerAdListener() {
        return tpInnerAdListener;
    }
}
