/*
 * Stand-in for the TapTap ad SDK's reward video (com.tapsdk.tapad): an ad service, so plain. It
 * plays in a dialog: the video ends after VIDEO_MS and then verifies the reward; a tap on the
 * video is a click, "Skip" skips it, "Close" closes it. A disposed ad or a finishing Activity
 * gives a video error.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapRewardVideoAd extends TapAd {

    public static final long VIDEO_MS = 15000;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onAdClick();
    }

    TapRewardVideoAd(AdRequest request, long bidPrice) {
        super(request, bidPrice);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        if (disposed || activity.isFinishing()) {
            listener.onVideoError();
            return;
        }
        Dialog player = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView video = new TextView(activity);
        video.setText("Video of space " + request.spaceId);
        video.setTag("video");
        video.setOnClickListener(v -> listener.onAdClick());
        Runnable end = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "user " + request.userId + ", " + request.extra1);
        };
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setTag("skip");
        skip.setOnClickListener(v -> {
            layout.removeCallbacks(end);
            listener.onSkippedVideo();
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag("close");
        close.setOnClickListener(v -> {
            layout.removeCallbacks(end);
            player.dismiss();
            listener.onAdClose();
        });
        layout.addView(video);
        layout.addView(skip);
        layout.addView(close);
        player.setContentView(layout);
        player.show();
        listener.onAdShow();
        layout.postDelayed(end, VIDEO_MS);
    }
}
