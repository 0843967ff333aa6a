package com.tp.adx.open;

/**
 * Callbacks of an own-exchange ad. Every callback is empty here, so a manager can use a plain
 * instance as its default and the app overrides only what it needs.
 */
public class TPInnerAdListener {

    /**
     * For a video ad this is reported only after its video is downloaded.
     */
    public void onAdLoaded() {
    }

    /**
     * Receives the numeric codes the managers report, such as 1000 for a missing ad unit id.
     */
    public void onAdLoadFailed(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onReward() {
    }

    public void onVideoStart() {
    }

    public void onVideoEnd() {
    }
}
