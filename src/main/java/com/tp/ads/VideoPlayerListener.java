package com.tp.ads;

import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.ui.InnerActivity;

/**
 * The full-screen video's player events: the start is the impression, the position drives the
 * countdown and the skip label (by the same rule as the image countdown), each quarter sends its
 * VAST milestone and the end completes the ad. A failed video reports 24 and shows the end card.
 */
public class VideoPlayerListener implements TPInnerMediaView.OnPlayerListener {
    public final InnerActivity activity;

    public VideoPlayerListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPlayStart() {
        TrackingUrlSender.sendImpressionTracking(activity.bidInfo, activity.sendEventMessage, activity.trackParams);
        // Progress 0 is the start milestone; the quarters come later through onVideoPlayProgress.
        VastProgressTracker.getInstance().sendProgressTracking(0, activity.bidInfo);
        if (activity.adListener != null) {
            activity.adListener.onAdImpression();
            activity.adListener.onVideoStart();
        }
    }

    @Override
    public void onVideoUpdateProgress(int progress, int duration) {
        // Once the activity is destroyed, its countdown view is not touched.
        if (activity.destroyed) {
            return;
        }
        // Seconds left, rounded up: at 4500 of 10000 ms, 5500 ms are left and the countdown shows
        // 6s.
        int left = (duration - progress + 999) / 1000;
        // Skip is offered once the current second plus one reaches skipTime. With skipTime 5, that
        // is from 4000 ms on.
        if (progress / 1000 + 1 >= activity.skipTime) {
            activity.countdownView.setText(left + "s | 跳过");
            activity.skipEnabled = true;
        } else {
            activity.countdownView.setText(left + "s");
        }
    }

    @Override
    public void onVideoPlayProgress(int progress) {
        VastProgressTracker.getInstance().sendProgressTracking(progress, activity.bidInfo);
    }

    @Override
    public void onVideoPlayCompletion() {
        if (!activity.destroyed) {
            InnerActivity.onVideoCompleted(activity);
        }
    }

    @Override
    public void onVideoShowFailed() {
        // The missing end card is reported even after the activity is destroyed; only showing the
        // end card depends on the activity.
        activity.reportEndCardMissing();
        if (!activity.destroyed) {
            activity.showEndCard();
        }
    }

    @Override
    public void onVideoMute() {
    }

    @Override
    public void onVideoNoMute() {
    }
}
