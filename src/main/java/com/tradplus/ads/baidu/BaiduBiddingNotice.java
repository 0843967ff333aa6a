/*
 * Reports a bidding round's outcome to the Baidu SDK for the one ad object given at construction.
 * Each method builds an ordered map of bid details and a listener that only logs the reply. It
 * then picks that object's biddingSuccess or biddingFail call by its runtime type. Both methods
 * are synchronized on the instance, so reports for one object never overlap.
 */
package com.tradplus.ads.baidu;

import android.util.Log;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BaiduBiddingNotice {

    private static final String TAG = "BaiduBiddingNotice";
    /**
     * The ad object is matched by instanceof against six SDK types. Any other type, or null, means
     * neither method makes an SDK call, and no error is raised.
     */
    Object object;

    protected BaiduBiddingNotice(Object object) {
        this.object = object;
    }


    /**
     * Revenue is parsed as a decimal string and rounded to the nearest int without scaling, e.g.
     * "12.6" gives ecpm 13 and "12.4" gives 12.
     */
    public synchronized void onBidWinResult(String revenue) {
        try {
            double ecpmLevel = Double.parseDouble(revenue);
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            int ecpm = (int) Math.round(ecpmLevel);
            winInfo.put("ecpm", ecpm);
            // The adn, ad_t and bid_t codes are fixed ints, the same as in the loss map.
            winInfo.put("adn", 10);
            winInfo.put("ad_t", 7);
            // Time is sent in whole seconds, truncated by integer division.
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            winInfo.put("bid_t", 4);
            // Only the SDK's reply is logged; its info map is never read, so the result does not
            // reach callers.
            BiddingListener biddingListener = new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isWin, String msg, HashMap<String, Object> info) {
                    Log.i(TAG, "onBiddingResult-win: " + isWin + ", msg信息：" + msg);
                }
            };
            Log.i(TAG, "biddingSuccess: " + revenue);
            // The checks stop at the first matching type.
            if (object instanceof FullScreenVideoAd) {
                FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) object;
                fullScreenVideoAd.biddingSuccess(winInfo, biddingListener);
            } else if (object instanceof ExpressInterstitialAd) {
                ExpressInterstitialAd expressInterstitialAd = (ExpressInterstitialAd) object;
                expressInterstitialAd.biddingSuccess(winInfo, biddingListener);
            } else if (object instanceof RewardVideoAd) {
                RewardVideoAd rewardVideoAd = (RewardVideoAd) object;
                rewardVideoAd.biddingSuccess(winInfo, biddingListener);
            } else if (object instanceof SplashAd) {
                SplashAd splashAd = (SplashAd) object;
                splashAd.biddingSuccess(winInfo, biddingListener);
            } else if (object instanceof NativeResponse) {
                NativeResponse nativeResponse = (NativeResponse) object;
                nativeResponse.biddingSuccess(winInfo, biddingListener);
            } else if (object instanceof ExpressResponse) {
                ExpressResponse expressResponse = (ExpressResponse) object;
                expressResponse.biddingSuccess(winInfo, biddingListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports a losing price, given as a decimal string, through biddingFail; failures are
     * swallowed as in onBidWinResult.
     */
    public synchronized void onBidLossResult(String lossRevenue) {
        try {
            LinkedHashMap<String, Object> lossInfo = new LinkedHashMap<>();
            double lossEcpm = Double.parseDouble(lossRevenue);
            // Unlike the win path, the value is scaled by 100 before rounding, e.g. "1.234"
            // becomes 123.4 and is sent as ecpm 123.
            lossEcpm = lossEcpm * 100;
            int ecpm = (int) Math.round(lossEcpm);
            lossInfo.put("ecpm", ecpm);
            lossInfo.put("adn", 10);
            lossInfo.put("ad_t", 7);
            lossInfo.put("ad_time", System.currentTimeMillis() / 1000);
            lossInfo.put("bid_t", 4);
            // This code is stored as a String, while the other codes are ints.
            lossInfo.put("reason", "203");

            BiddingListener biddingListener = new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isWin, String msg, HashMap<String, Object> info) {
                    Log.i(TAG, "onBiddingResult-loss: " + isWin + ", msg信息：" + msg);

                }
            };
            // This logs the scaled double, not the rounded int that is sent.
            Log.i(TAG, "onBidLossResult: " + lossEcpm);
            if (object instanceof FullScreenVideoAd) {
                FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) object;
                fullScreenVideoAd.biddingFail(lossInfo, biddingListener);
            } else if (object instanceof ExpressInterstitialAd) {
                ExpressInterstitialAd expressInterstitialAd = (ExpressInterstitialAd) object;
                expressInterstitialAd.biddingFail(lossInfo, biddingListener);
            } else if (object instanceof RewardVideoAd) {
                RewardVideoAd rewardVideoAd = (RewardVideoAd) object;
                rewardVideoAd.biddingFail(lossInfo, biddingListener);
            } else if (object instanceof SplashAd) {
                SplashAd splashAd = (SplashAd) object;
                splashAd.biddingFail(lossInfo, biddingListener);
            } else if (object instanceof NativeResponse) {
                NativeResponse nativeResponse = (NativeResponse) object;
                nativeResponse.biddingFail(lossInfo, biddingListener);
            } else if (object instanceof ExpressResponse) {
                ExpressResponse expressResponse = (ExpressResponse) object;
                expressResponse.biddingFail(lossInfo, biddingListener);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
