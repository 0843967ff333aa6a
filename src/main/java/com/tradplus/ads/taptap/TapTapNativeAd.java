/*
 * Wraps a TapTap feed ad as a TradPlus native ad in one of two modes, picked by the constructor
 * used. With a TapFeedAd, the title, icon, description, call-to-action, images, score and
 * compliance info are copied into a TPNativeAdView for the host to lay out, and registerClickView
 * later binds the host's views to the feed ad and forwards show and click events to mShowListener.
 * With a ready TapFeedAdView, getRenderView returns it, and registerClickAfterRender only reports
 * the show. In both modes a stored ecpmLevel is sent as a win notification just before the show is
 * reported or bound, and clean and onStop dispose the shared TapAdNative.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TapTapNativeAd extends TPBaseAd {
    public static final String TAG = "TapTapNative";

    /**
     * Set by both constructors; the lifecycle callbacks pause and resume it, and clean and onStop
     * dispose it.
     */
    private TapAdNative mTapAdNative;

    /**
     * Each constructor assigns only one of these two fields. A non-null mAdContainer makes
     * getNativeAdType return 1 and registerClickAfterRender report the show; a non-null mTapFeedAd
     * is required by registerClickView.
     */
    private TapFeedAd mTapFeedAd;
    private TapFeedAdView mAdContainer;

    /**
     * Built only by the feed-ad constructor, so it stays null when the ad comes from a
     * TapFeedAdView and getTPNativeView then returns null.
     */
    private TPNativeAdView mTPNativeAdView;
    /**
     * Copied from the feed ad: 1 makes initViewData copy image URLs, and 2 makes registerClickView
     * swap in the network's own ad view and register lifecycle callbacks.
     */
    private int imageMode;

    /**
     * Kept so clean can unregister the same instance it registered.
     */
    private Application.ActivityLifecycleCallbacks callbacks;
    /**
     * Null means setBidEcpm sends no win notification.
     */
    private Long ecpmLevel;

    public TapTapNativeAd(TapAdNative adNative, TapFeedAd tapFeedAd, String ctaText) {
        mTapFeedAd = tapFeedAd;
        mTapAdNative = adNative;
        initViewData(tapFeedAd, ctaText);
    }

    public TapTapNativeAd(TapAdNative tapAdNative, TapFeedAdView tapFeedAdView) {
        this.mAdContainer = tapFeedAdView;
        this.mTapAdNative = tapAdNative;
    }

    /**
     * Empty fields are skipped, so the view keeps its defaults for them; only the call-to-action
     * falls back to a fixed label when ctaText is empty.
     */
    private void initViewData(TapFeedAd tapFeedAd, String ctaText) {
        mTPNativeAdView = setMiitInfo(tapFeedAd);
        String title = tapFeedAd.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTPNativeAdView.setTitle(title);
        }

        String iconImageUrl = tapFeedAd.getIconUrl();
        if (!TextUtils.isEmpty(iconImageUrl)) {
            mTPNativeAdView.setIconImageUrl(iconImageUrl);
        }

        String desc = tapFeedAd.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            mTPNativeAdView.setSubTitle(desc);
        }

        if (!TextUtils.isEmpty(ctaText)) {
            mTPNativeAdView.setCallToAction(ctaText);
        } else {
            mTPNativeAdView.setCallToAction("下载");
        }

        imageMode = tapFeedAd.getImageMode();
        Log.i(TAG, "imageMode: " + imageMode);
        // In mode 1 the first ImageInfo's URL becomes the main image and the whole list is copied
        // into a new ArrayList for setPicObject; a null or empty list sets neither.
        if (imageMode == 1) {
            List<ImageInfo> imageInfoList = tapFeedAd.getImageInfoList();
            if (imageInfoList != null && imageInfoList.size() > 0) {

                ImageInfo imageInfo = imageInfoList.get(0);
                if (imageInfo != null && imageInfo.imageUrl != null) {
                    mTPNativeAdView.setMainImageUrl(imageInfo.imageUrl);
                }

                ArrayList<ImageInfo> imageInfos = new ArrayList<>(imageInfoList);
                mTPNativeAdView.setPicObject(imageInfos);
            }
        }

        // Passed through unchecked, whatever value the feed ad reports.
        double rating = tapFeedAd.getScore();
        Log.i("StarRating", "TapTap StarRating: " + rating);
        mTPNativeAdView.setStarRating(rating);
    }

    /**
     * Returns a fresh view whatever happens; with no compliance info it carries none of these app
     * fields.
     */
    private TPNativeAdView setMiitInfo(TapFeedAd tapFeedAd) {
        TPNativeAdView nativeAdView = new TPNativeAdView();
        ComplianceInfo complianceInfo = tapFeedAd.getComplianceInfo();
        Log.i(TAG, "setMiitInfo complianceInfo: " + complianceInfo);
        if (complianceInfo != null) {
            String appName = complianceInfo.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                nativeAdView.setAppName(appName);
            }
            String appVersion = complianceInfo.getAppVersion();
            if (!TextUtils.isEmpty(appVersion)) {
                nativeAdView.setVersionName(appVersion);
            }
            String developerName = complianceInfo.getDeveloperName();
            if (!TextUtils.isEmpty(developerName)) {
                nativeAdView.setAuthorName(developerName);
            }
            String privacyUrl = complianceInfo.getPrivacyUrl();
            if (!TextUtils.isEmpty(privacyUrl)) {
                nativeAdView.setPrivacyAgreement(privacyUrl);
            }
            // Both this URL and the permission URL below go to setPermissionsUrl, so when both are
            // non-empty the permission URL replaces this one.
            String functionDescUrl = complianceInfo.getFunctionDescUrl();
            if (!TextUtils.isEmpty(functionDescUrl)) {
                nativeAdView.setPermissionsUrl(functionDescUrl);
            }
            String permissionsUrl = complianceInfo.getPermissionUrl();
            if (!TextUtils.isEmpty(permissionsUrl)) {
                nativeAdView.setPermissionsUrl(permissionsUrl);
            }

            // Unlike the guarded setters above, these receive the raw values, empty or null
            // included. Any Throwable is printed and the view is still returned with the fields
            // set so far.
            try {
                TPNativeAdView.AppNativeInfo appNativeInfo = new TPNativeAdView.AppNativeInfo();
                appNativeInfo.setAppName(appName);
                appNativeInfo.setAuthorName(developerName);
                appNativeInfo.setAppVrsion(appVersion);
                appNativeInfo.setAppPermissionUrl(permissionsUrl);
                appNativeInfo.setAppPrivacyUrl(privacyUrl);
                appNativeInfo.setAppDetailUrl(functionDescUrl);
                nativeAdView.setAppNativeInfo(appNativeInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return nativeAdView;
    }

    @Override
    public ArrayList<String> getDownloadImgUrls() {
        if (mTPNativeAdView != null) {
            downloadImgUrls.clear();
            String icon = mTPNativeAdView.getIconImageUrl();
            if (!TextUtils.isEmpty(icon)) {
                downloadImgUrls.add(icon);
            }
            String main = mTPNativeAdView.getMainImageUrl();
            if (!TextUtils.isEmpty(main)) {
                downloadImgUrls.add(main);
            }
        }
        return super.getDownloadImgUrls();
    }

    @Override
    public Object getNetworkObj() {
        return mTapFeedAd;
    }

    public void setEcpmLevel(Long ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    /**
     * Sends the same value as both expect_cost_price and highest_loss_price, cut to int by
     * intValue: 1500L gives 1500 for both. Any failure is printed and otherwise ignored.
     */
    private void setBidEcpm() {
        if (ecpmLevel != null) {
            try {
                Log.i(TAG, "tapFeedAd setBidEcpm: " + ecpmLevel);
                HashMap<String, Object> extraMap = new HashMap<>();
                extraMap.put("expect_cost_price", ecpmLevel.intValue());
                extraMap.put("highest_loss_price", ecpmLevel.intValue());
                if (mTapFeedAd != null) {
                    mTapFeedAd.sendWinNotification(extraMap);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerClickView(ViewGroup clickView, ArrayList<View> clickViewList) {
        // The view tagged "tp_action" goes to the feed ad in its own list, separate from
        // clickViewList; if none exists that list is empty.
        View cta = clickView.findViewWithTag("tp_action");
        ArrayList<View> ctaList = new ArrayList<>();
        if (cta != null) {
            ctaList.add(cta);
        }

        // The feed ad needs an Activity; without one, or without a feed ad, the show fails through
        // onAdVideoError and nothing is bound.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        if (mTapFeedAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }
        // Runs before the views are bound, so each call to registerClickView sends the win
        // notification again.
        setBidEcpm();
        // onAdShow maps to onAdShown, and both click callbacks map to onAdClicked;
        // onDistinctAdShow is ignored.
        mTapFeedAd.registerViewForInteraction(activity, clickView, clickViewList, ctaList, null, null, null, new TapFeedAd.AdInteractionListener() {
            @Override
            public void onAdShow(TapFeedAd ad) {
                Log.i(TAG, "onAdShow: ");
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onDistinctAdShow(TapFeedAd ad) {

            }

            @Override
            public void onAdClicked(View view, TapFeedAd ad) {
                Log.i(TAG, "onAdClicked: ");
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TapFeedAd ad) {
                Log.i(TAG, "onAdCreativeClick: ");
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }
        });

        // In mode 2 the "tp_image" placeholder is replaced, in its own parent, by the feed ad's
        // view, reusing the placeholder's layout params. This needs both a parent and params, or
        // the placeholder stays.
        if (imageMode == 2) {
            View adView = mTapFeedAd.getAdView();
            View viewTag = clickView.findViewWithTag("tp_image");
            if (viewTag != null) {
                ViewGroup.LayoutParams viewLayoutParams = viewTag.getLayoutParams();
                ViewParent parent = viewTag.getParent();
                if (parent != null && viewLayoutParams != null) {
                    ((ViewGroup) parent).removeView(viewTag);
                    ((ViewGroup) parent).addView(adView, viewLayoutParams);
                    // Removing and re-adding moves the ad view to the end of the list; if it is
                    // absent it is not added.
                    if (clickViewList.contains(adView)) {
                        clickViewList.remove(adView);
                        clickViewList.add(adView);
                    }
                }
            }

            // The callbacks go on the application context, cast to Application, so they pause and
            // resume mTapAdNative for every activity in the app, not just the one showing the ad.
            Context context = GlobalTradPlus.getInstance().getContext();
            if (context != null) {
                callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (mTapAdNative != null) {
                            mTapAdNative.resume();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (mTapAdNative != null) {
                            mTapAdNative.pause();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                };
                ((Application) context).registerActivityLifecycleCallbacks(callbacks);
            }
        }

    }

    @Override
    public void registerClickAfterRender(ViewGroup clickView, ArrayList<View> clickViewList) {
        if (mAdContainer != null) {
            setBidEcpm();
            if (mShowListener != null) {
                mShowListener.onAdShown();
            }
        }
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return mTPNativeAdView;
    }

    @Override
    public int getNativeAdType() {
        if (mAdContainer != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getRenderView() {
        return mAdContainer;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public void clean() {
        if (mTapAdNative != null) {
            mTapAdNative.dispose();
        }
        if (callbacks != null) {
            Context context = GlobalTradPlus.getInstance().getContext();
            if (context != null) {
                ((Application) context).unregisterActivityLifecycleCallbacks(callbacks);
            }
        }
    }

    @Override
    public void onStop() {
        if (mTapFeedAd != null) {
            mTapFeedAd.stopVideoPlay();
        }
        if (mTapAdNative != null) {
            mTapAdNative.dispose();
        }
    }

    /**
     * These let code outside this class send events to the same show listener; each does nothing
     * when no listener is set.
     */
    public void adClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    public void adShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void adClosed() {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }
}
