/*
 * Adapts TapTap reward video ads to the TradPlus reward adapter contract, either as a plain load
 * or as client-side (C2S) bidding. loadCustomAd reads the placement and reward options and
 * initialises the SDK through TapTapInitManager. request then builds an AdRequest and loads, and
 * the cached ad is kept in mTapRewardVideoAd. In bidding mode getC2SBidding must run first: the
 * cached ad's bid_price is reported and isBiddingLoaded is set, so a later loadCustomAd returns
 * that same ad without reloading. showAd sends a win notice with the bid price, attaches the
 * shared interaction listener and plays the video, whose callbacks drive the reward and show
 * events.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TapTapRewardVideo extends TPRewardAdapter {

    private static final String TAG = "TapTapRewardVideo";
    private String mPlacementId;
    /**
     * Optional display name from the "name" server parameter; getNetworkName falls back to
     * "TapTap" when it is empty.
     */
    private String mName;
    /**
     * Set by onRewardVideoCached; showAd, setBidEcpm, loss notices and clean all act on it, and
     * clean sets it back to null.
     */
    private TapRewardVideoAd mTapRewardVideoAd;

    private TapAdNative tapAdNative;
    /**
     * Bid price read from the ad's bid_price extra in bidding mode; it stays null on plain loads,
     * which makes setBidEcpm return without sending anything.
     */
    private Long ecpmLevel;
    private String userId;
    private String customData;
    /**
     * True only when the always_reward parameter parses to 1; it lets onAdClose grant the reward
     * even without a valid verification.
     */
    private boolean alwaysRewardUser ;
    /**
     * Last verdict from onRewardVerify, read when the ad closes.
     */
    private boolean hasGrantedReward = false;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {

        // Without a load listener and outside bidding nothing could receive the result, so the
        // load is dropped silently.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }

        // An absent or empty server parameter map fails the load through loadFailed, which reports
        // to whichever listener the current mode uses.
        if (tpParams == null || tpParams.size() <= 0) {
            loadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."), "", "");
            return;
        }

        mPlacementId = tpParams.get("placementId");
        mName = tpParams.get("name");

        // Integer.parseInt accepts only an integer string here, so "1" enables always-reward and
        // any other number such as "0" disables it; a missing or empty value leaves the field
        // unchanged.
        if(!TextUtils.isEmpty(tpParams.get("always_reward"))) {
            int rewardCode = Integer.parseInt(tpParams.get("always_reward"));
            alwaysRewardUser = rewardCode==1;
        }

        // user_id and custom_data are optional and cast to String; request passes them as the
        // request's user id and extra1 reward data.
        if (userParams != null && userParams.size() > 0) {

            if(userParams.containsKey("user_id")) {
                userId = (String) userParams.get("user_id");
            }

            if(userParams.containsKey("custom_data")){
                customData = (String) userParams.get("custom_data");
            }
        }
        // The ad request starts only after SDK initialisation succeeds; an init failure goes to
        // loadFailed with the init error code and message.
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
        // Second phase of bidding: once a positive bid was reported, the ad already cached is
        // handed to the load listener instead of requesting a new one.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(mTapRewardVideoAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        // createAdNative is given the current Activity from GlobalTradPlus rather than the Context
        // passed to loadCustomAd, so the load fails when none is available.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if(activity == null){
            loadFailed(new TPError("Context is not Acvitiy context"), "", "Context is not Acvitiy context");
            return;
        }

        tapAdNative = TapAdManager.get().createAdNative(activity);
        AdRequest.Builder builder = new AdRequest.Builder();
        // 广告位id
        builder.withSpaceId(Integer.parseInt(mPlacementId));
        // rewardData
        if(!TextUtils.isEmpty(userId)){
            Log.i(TAG,"RewardData: userId : "+userId);
            builder.withUserId(userId);
        }
        if(!TextUtils.isEmpty(customData)){
            Log.i(TAG,"RewardData: customData : "+customData);
            builder.withExtra1(customData);
        }

        AdRequest adRequest = builder.build();
        // Loading reports twice: onRewardVideoAdLoad only logs, and the ad is taken in
        // onRewardVideoCached, once its material is ready.
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int errorCode, String message) {
                Log.i(TAG, "onError, code :" + errorCode + ", message :" + message);
                loadFailed(new TPError("Third-party network failed to provide an ad."), "" + errorCode, message);
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd) {
                Log.i(TAG, "onRewardVideoAdLoad: 获取广告成功");
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd rewardVideoAd) {

                if (rewardVideoAd == null) {
                    loadFailed(new TPError("Third-party network failed to provide an ad."), "", "onRewardVideoCached,but rewardVideoAd == null");
                    return;
                }

                Log.i(TAG, "onRewardVideoCached: 获取广告素材成功");
                mTapRewardVideoAd = rewardVideoAd;

                // In bidding mode the cached ad becomes a bid rather than a load result; outside
                // it the ad is reported loaded at once.
                if(isC2SBidding) {
                    if(onC2STokenListener != null) {
                        Map<String, Object> mapInfo = rewardVideoAd.getMediaExtraInfo();
                        if(mapInfo.containsKey("bid_price")) {

                            ecpmLevel = (Long) mapInfo.get("bid_price");
                            Log.i(TAG, "bid price: "+ecpmLevel);

                            // In test mode a zero or negative price is replaced by 2, so for
                            // example a bid_price of 0 is reported as an ecpm of 2.0 instead of
                            // failing the bid.
                            if(ecpmLevel <= 0 && TapTapInitManager.getInstance().isTestMode()) {
                                ecpmLevel = 2L;
                            }

                            if (ecpmLevel <= 0) {
                                onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                            } else {
                                // Setting isBiddingLoaded makes the next request() reuse this ad;
                                // the price is passed to TradPlus under "ecpm" as a double.
                                isBiddingLoaded = true;
                                Map<String, Object> map = new HashMap<>();
                                map.put("ecpm", ecpmLevel.doubleValue());
                                onC2STokenListener.onC2SBiddingResult(map);
                            }
                        }else {
                            onC2STokenListener.onC2SBiddingFailed("", "not contains bid_price");
                        }
                    }
                }else {
                    if (mLoadAdapterListener != null) {
                        setNetworkObjectAd(rewardVideoAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                }

            }
        });

    }

    /**
     * A single listener instance shared across shows; showAd attaches it right before playing and
     * clean detaches it.
     */
    private final TapRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new TapRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow: ");
            // A show also counts as the start of the video, so both events fire together.
            if (mShowListener != null) {
                mShowListener.onAdShown();
                mShowListener.onAdVideoStart();
            }

        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose: ");
            if (mShowListener != null) {
                // The reward is granted on close, not on verification: it fires if the last
                // onRewardVerify was valid or always_reward is set, and before onAdClosed so
                // listeners see the reward first.
                if(hasGrantedReward||alwaysRewardUser){
                    mShowListener.onReward();
                }
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete: ");
            if (mShowListener != null) {
                mShowListener.onAdVideoEnd();
            }
        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "onVideoError: ");
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
        }

        @Override
        public void onRewardVerify(boolean isRewardValid ,int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            Log.i(TAG,"onRewardVerify: "+isRewardValid);
            // Only stored here; a later verification overwrites an earlier one.
            hasGrantedReward = isRewardValid;
        }

        @Override
        public void onSkippedVideo() {
            Log.i(TAG, "onSkippedVideo: ");
            if (mShowListener != null) {
                mShowListener.onRewardSkip();
            }
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick: ");
            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }
    };

    @Override
    public void showAd() {

        // Showing without a cached ad, or without a current Activity, reports a video error
        // instead of playing.
        if (mTapRewardVideoAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }

        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if(activity == null){
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }

        Log.i(TAG, "showAd: ");
        // The win notice and the listener go in before showRewardVideoAd, so the first show
        // callbacks already reach mShowListener.
        setBidEcpm();
        mTapRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
        mTapRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Bidding failures go to the C2S token listener with only code and message; plain load
     * failures copy both onto the TPError before passing it to the load listener.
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
     * example a bid_price of 150 sends 150 in both. Any exception is caught and printed, so
     * showing continues.
     */
    private void setBidEcpm() {
        if (ecpmLevel == null) {
            return;
        }

        try {
            Log.i(TAG, "TapRewardVideoAd setBidEcpm: "+ecpmLevel);

            HashMap<String, Object> extra = new HashMap<>();
            extra.put("expect_cost_price", ecpmLevel.intValue());
            extra.put("highest_loss_price", ecpmLevel.intValue());
            if (mTapRewardVideoAd != null) {
                mTapRewardVideoAd.sendWinNotification(extra);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the winning auction price to TapTap in fen, parsed from auctionPriceCny;
     * auctionPrice and lossReason are not used. The cast truncates, so "1.234" CNY gives 123 fen,
     * and a non-numeric price throws inside the try and is only printed.
     */
    @Override
    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {
        try {
            // 第三方竞败时调用
            double cny = Double.valueOf(auctionPriceCny);
            // For example, "3.5" CNY becomes 350 fen, which goes into win_price.
            int ecpm = (int) (cny * 100);// 单位:分
            Log.i(TAG, "setLossNotifications PriceCny : "+ auctionPriceCny + ", ecpm :"+ecpm );

            HashMap<String, Object> extra = new HashMap<>();
            extra.put("win_price", ecpm);
            extra.put("lose_reason", 1);
            extra.put("adn_id", 2);
            mTapRewardVideoAd.sendLossNotification(extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clean() {
        // Detaches the listener before disposing, then clears the reference so a later showAd
        // reports a missing ad; the native loader is disposed as well.
        if (mTapRewardVideoAd != null) {
            mTapRewardVideoAd.setRewardAdInteractionListener(null);
            mTapRewardVideoAd.dispose();
            mTapRewardVideoAd = null;
        }
        if (tapAdNative != null) {
            tapAdNative.dispose();
        }
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on the base class timeout check, not on whether mTapRewardVideoAd
        // is set.
        return !isAdsTimeOut();
    }

    @Override
    public String getNetworkName() {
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
     * positive bid was reported.
     */
    private boolean isC2SBidding;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    private boolean isBiddingLoaded;

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // The listener and flag are set before loadCustomAd because its first check and every
        // result path depend on isC2SBidding.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, tpParams);
    }
}
