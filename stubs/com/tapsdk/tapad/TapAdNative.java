/*
 * Stand-in for the TapTap ad SDK's ad loader (com.tapsdk.tapad): an ad service, so plain. It
 * loads an ad for a positive space id once the SDK is initialised. A test can make the next load
 * fail or set the bid_price the loaded ads report.
 */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapAdNative {

    private static int nextErrorCode;
    private static String nextErrorMessage;
    private static long bidPrice;

    private final Activity activity;
    private boolean disposed;

    TapAdNative(Activity activity) {
        this.activity = activity;
    }

    public static void failNextLoad(int code, String message) {
        nextErrorCode = code;
        nextErrorMessage = message;
    }

    public static void setBidPrice(long price) {
        bidPrice = price;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    private int errorCode;
    private String errorMessage;

    /** Says whether the request is refused, and why. A failure set by a test is used up here. */
    private boolean refused(AdRequest request) {
        errorCode = nextErrorCode;
        errorMessage = nextErrorMessage;
        nextErrorMessage = null;
        if (errorMessage == null && !TapAdManager.get().isInitialised()) {
            errorCode = 1001;
            errorMessage = "TapAd SDK is not initialised";
        } else if (errorMessage == null && (disposed || activity == null || request.spaceId <= 0)) {
            errorCode = 1002;
            errorMessage = "no ad for space " + request.spaceId;
        }
        return errorMessage != null;
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        if (refused(request)) {
            listener.onError(errorCode, errorMessage);
        } else {
            listener.onSplashAdLoad(new TapSplashAd(request, bidPrice));
        }
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (refused(request)) {
            listener.onError(errorCode, errorMessage);
            return;
        }
        TapRewardVideoAd ad = new TapRewardVideoAd(request, bidPrice);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
        disposed = true;
    }
}
