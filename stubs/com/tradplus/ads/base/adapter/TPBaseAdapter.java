/*
 * Stand-in for the ad mediation SDK's adapter base (com.tradplus.ads.base.adapter): an ad
 * service, so plain. The mediation creates an adapter, sets its listeners and calls loadCustomAd
 * or getC2SBidding, then showAd, setLossNotifications and clean.
 */
package com.tradplus.ads.base.adapter;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

public abstract class TPBaseAdapter {

    /** A loaded ad is no longer shown after this long. */
    private static final long AD_EXPIRE_MS = 30 * 60 * 1000L;

    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;
    private Object networkObjectAd;
    private long loadedAt;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    public void setLoadAdapterListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    protected void setNetworkObjectAd(Object ad) {
        networkObjectAd = ad;
        loadedAt = SystemClock.elapsedRealtime();
    }

    public Object getNetworkObjectAd() {
        return networkObjectAd;
    }

    protected boolean isAdsTimeOut() {
        return loadedAt != 0 && SystemClock.elapsedRealtime() - loadedAt > AD_EXPIRE_MS;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public abstract void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, OnC2STokenListener listener);

    public abstract void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason);

    public abstract boolean isReady();

    public abstract void clean();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();
}
