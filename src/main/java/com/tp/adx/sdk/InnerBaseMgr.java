package com.tp.adx.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.tp.adx.open.TPAdOptions;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;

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

    public abstract TPPayloadInfo.SeatBid.BidCn getNativeAd();

    public abstract void registerView(ViewGroup adLayout, List<View> clickViews, TPPayloadInfo.SeatBid.BidCn bidCn);
}
