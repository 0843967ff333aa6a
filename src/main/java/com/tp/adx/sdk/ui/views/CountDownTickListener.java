package com.tp.adx.sdk.ui.views;

/**
 * The splash countdown's listener: when the time is up the ad is closed, unless a click already
 * closed it.
 */
public class CountDownTickListener {
    public final SplashContentView contentView;

    public CountDownTickListener(SplashContentView contentView) {
        this.contentView = contentView;
    }

    /**
     * closeAd returns at once when the ad is already closed, so this may run after a click.
     */
    public void onCountDownFinish() {
        contentView.closeAd();
    }
}
