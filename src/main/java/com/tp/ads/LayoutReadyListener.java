package com.tp.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerSplashMgr;

/**
 * Waits for the splash layout to be laid out visible (at least 101 x 101 px on screen), then
 * reports the impression once: show end 1, impression tracking and onAdImpression.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerSplashMgr mgr;
    public final ViewTreeObserver observer;
    public final View view;

    public LayoutReadyListener(InnerSplashMgr mgr, ViewTreeObserver observer, View view) {
        this.mgr = mgr;
        this.observer = observer;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Every layout pass before the view is visible returns here, and the listener stays
        // registered.
        if (!InnerSplashMgr.isViewVisible(mgr, view)) {
            return;
        }
        // The observer taken before the view was attached dies when it is merged into the
        // window's, so the live one is used then.
        ViewTreeObserver live = observer.isAlive() ? observer : view.getViewTreeObserver();
        // Removed before reporting, so a later layout pass cannot send the impression twice.
        live.removeOnGlobalLayoutListener(this);
        mgr.eventSender.sendShowEndAd(1);
        TrackingUrlSender.sendImpressionTracking(mgr.bidCn, mgr.eventSender, mgr.trackParams);
        if (mgr.adListener != null) {
            mgr.adListener.onAdImpression();
        }
    }
}
