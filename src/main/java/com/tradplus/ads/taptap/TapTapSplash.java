/*
 * Adapts TapTap splash ads to the TradPlus splash adapter contract, either as a plain load or as
 * client-side (C2S) bidding. loadCustomAd reads the placement and initialises the SDK through
 * TapTapInitManager, and request then loads a splash ad. onSplashAdLoad keeps the ad in
 * mTapSplashAd and wires its interaction callbacks to mShowListener. In bidding mode getC2SBidding
 * must run first: the ad's bid_price is reported and isBiddingLoaded is set, so a later
 * loadCustomAd returns that same ad. showAd sends a win notice and adds the splash view to the
 * container supplied by the base class.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TapTapSplash extends TPSplashAdapter {

    private static final String TAG = "TapTapSplash";
    private TapSplashAd mTapSplashAd;
    private TapAdNative tapAdNative;
    private String mPlacementId;
    /**
     * Guard so that only the first of skip or time-over reports onAdClosed; nothing in the class
     * resets it to 0, so an instance reports closing once.
     */
    private int onAdClosed = 0;
    private String mName;
    /**
     * Bid price from the ad's bid_price extra in bidding mode; it stays null on plain loads, which
     * makes setBidEcpm return without sending anything.
     */
    private Long ecpmLevel;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {
        // With no load listener and no bidding, no caller could get the result, so nothing is
        // loaded.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }

        // An absent or empty server parameter map fails through loadFailed before the SDK is
        // touched.
        if (tpParams == null || tpParams.size() <= 0) {
            loadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."), "", "");
            return;
        }

        mPlacementId = tpParams.get("placementId");
        mName = tpParams.get("name");

        // The request starts only after SDK initialisation succeeds; an init failure is routed
        // through loadFailed with its code and message. Unlike the reward adapter, user parameters
        // are only passed on to the init manager.
        TapTapInitManager.getInstance().initSDK(context, userParams, tpParams, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                request();
            }

            @Override
            public void onFailed(String code, String msg) {
                loadFailed(new TPError("Third-party network SDK failed to init"), "" + code, msg);
            }
        });
    }

    private void request() {
        // After a positive bid, the cached splash ad is handed to the load listener instead of
        // loading again.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(mTapSplashAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        // The loader is created from the current Activity held by GlobalTradPlus, not from the
        // given Context.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if(activity == null){
            loadFailed(new TPError("Context is not Acvitiy context"), "", "Context is not Acvitiy context");
            return;
        }

        tapAdNative = TapAdManager.get().createAdNative(activity);

        // The placement id must be an integer string, since Integer.parseInt converts it to the
        // space id.
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(Integer.parseInt(mPlacementId))
                .build();

        tapAdNative.loadSplashAd(adRequest, new TapAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // Same routing as loadFailed, done inline: bidding errors go to the token
                // listener, and plain errors become a TPError carrying the network code and
                // message.
                if (isC2SBidding) {
                    if(onC2STokenListener != null) {
                        onC2STokenListener.onC2SBiddingFailed("" + code, message);
                    }
                }else {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    tpError.setErrorCode("" + code);
                    tpError.setErrorMessage(message);
                    Log.i(TAG, "code :" + code + ", message :" + message);
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                    }
                }

            }

            @Override
            public void onSplashAdLoad(TapSplashAd tapSplashAd) {
                // A null ad is treated as a failed load.
                if (tapSplashAd == null) {
                    loadFailed(new TPError("Third-party network failed to provide an ad."), "", "onSplashAdLoad,but TapSplashAd == null");
                    return;
                }
                mTapSplashAd = tapSplashAd;
                // Callbacks are attached at load time, before any show, so they are in place when
                // showAd adds the view.
                tapSplashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdSkip() {
                        Log.i(TAG, "onAdSkip: ");
                        if (mShowListener != null) {
                            // Skip and time-over both end the splash; the flag makes onAdClosed
                            // fire only once if both arrive.
                            if (onAdClosed == 0) {
                                onAdClosed = 1;
                                mShowListener.onAdClosed();
                            }
                        }

                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i(TAG, "onAdTimeOver: ");
                        if (mShowListener != null) {
                            if (onAdClosed == 0) {
                                onAdClosed = 1;
                                mShowListener.onAdClosed();
                            }
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onAdClick: ");
                        if (mShowListener != null) {
                            mShowListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow: ");
                        if (mShowListener != null) {
                            mShowListener.onAdShown();
                        }
                    }
                });
                Log.i(TAG, "onSplashAdLoad: ");

                // Bidding mode turns the ad into a bid: a missing bid_price, or a non-positive one
                // outside test mode, fails the bid. Otherwise the price goes to TradPlus as a
                // double under "ecpm", and isBiddingLoaded makes the next request reuse this ad.
                if(isC2SBidding) {
                    if(onC2STokenListener != null) {
                        Map<String, Object> map = tapSplashAd.getMediaExtraInfo();
                        if(map.containsKey("bid_price")) {
                            ecpmLevel = (Long) map.get("bid_price");
                            Log.i(TAG, "bid price: "+ecpmLevel);

                            // Test mode lifts a zero or negative price to 2, so a bid_price of 0
                            // is reported as 2.0.
                            if(ecpmLevel <= 0 && TapTapInitManager.getInstance().isTestMode()) {
                                ecpmLevel = 2L;
                            }

                            if (ecpmLevel <= 0) {
                                onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                            } else {
                                isBiddingLoaded = true;
                                Map<String, Object> mapInfo = new HashMap<>();
                                mapInfo.put("ecpm", ecpmLevel.doubleValue());
                                onC2STokenListener.onC2SBiddingResult(mapInfo);
                            }
                        }else {
                            onC2STokenListener.onC2SBiddingFailed("", "not contains bid_price");
                        }
                    }
                }else {

                    if (mLoadAdapterListener != null) {
                        setNetworkObjectAd(tapSplashAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }

            }
        });
    }

    @Override
    public void showAd() {
        // Needs a current Activity for getSplashView; without it, or without an ad or the base
        // container view mAdContainerView, a video error is reported and nothing is shown.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if(activity == null){
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            Log.i(TAG,"showAd, activity == null");
            return;
        }

        if (mTapSplashAd != null && mAdContainerView != null) {
            setBidEcpm();
            View splashView = mTapSplashAd.getSplashView(activity);
            mAdContainerView.addView(splashView);
        } else {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Unspecified error."));
            }
            Log.i(TAG,"showAd, but mTapSplashAd == null or mAdContainerView == null");
        }

    }

    /**
     * Bidding failures carry only code and message to the token listener; plain failures copy both
     * onto the TPError for the load listener.
     */
    private void loadFailed(TPError error, String code, String msg) {
        if(isC2SBidding) {
            if(onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(code, msg);
            }
        }else {
            if (error != null && mLoadAdapterListener != null) {
                error.setErrorCode(code);
                error.setErrorMessage(msg);
                mLoadAdapterListener.loadAdapterLoadFailed(error);
            }
        }
    }

    /**
     * Sends the bid price, truncated to int, as both expect_cost_price and highest_loss_price; for
     * example a bid_price of 150 sends 150 twice. Exceptions are caught and printed.
     */
    private void setBidEcpm() {
        if (ecpmLevel == null) {
            return;
        }
        try {
            Log.i(TAG, "TapSplashAd setBidEcpm: "+ecpmLevel);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("expect_cost_price", ecpmLevel.intValue());
            extra.put("highest_loss_price", ecpmLevel.intValue());
            if (mTapSplashAd != null) {
                mTapSplashAd.sendWinNotification(extra);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells TapTap the winning price in fen from auctionPriceCny, ignoring auctionPrice and
     * lossReason. The cast truncates, so "1.234" CNY gives 123 fen; a non-numeric price throws
     * inside the try and is only printed.
     */
    @Override
    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {

        try {
            // 第三方竞败时调用
            double cny = Double.valueOf(auctionPriceCny);
            // For example, "1.2" CNY becomes 120 fen, which win_price carries.
            int ecpm = (int) (cny * 100);// 单位:分

            Log.i(TAG, "setLossNotifications PriceCny : "+ auctionPriceCny+ ", ecpm :"+ecpm );

            HashMap<String, Object> extra = new HashMap<>();
            extra.put("win_price", ecpm);
            extra.put("lose_reason", 1);
            extra.put("adn_id", 2);
            mTapSplashAd.sendLossNotification(extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void clean() {
        // Drops the interaction listener first, then disposes the ad and destroys its view, and
        // clears the reference so a later showAd reports an error.
        if (mTapSplashAd != null) {
            mTapSplashAd.setSplashInteractionListener(null);
            mTapSplashAd.dispose();
            mTapSplashAd.destroyView();
            mTapSplashAd = null;
        }
        if (tapAdNative != null) {
            tapAdNative.dispose();
        }
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on the base timeout check.
        return !isAdsTimeOut();
    }

    @Override
    public String getNetworkName() {
        // Falls back to "TapTap" when no "name" server parameter was given.
        String name = mName;
        if(TextUtils.isEmpty(name)){
            name = "TapTap";
        }
        return name;
    }

    @Override
    public String getNetworkVersion() {
        return "3.16.3.41";
    }

    /**
     * Bidding state: isC2SBidding is set only by getC2SBidding, and isBiddingLoaded only after a
     * positive bid.
     */
    private boolean isC2SBidding;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    private boolean isBiddingLoaded;

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // The flag and listener must be set before loadCustomAd, whose first check and result
        // routing read isC2SBidding.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, tpParams);
    }

}
