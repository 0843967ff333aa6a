/*
 * Stand-in for the TapTap ad SDK's splash ad (com.tapsdk.tapad): an ad service, so plain. Its
 * view reports the show once it is on screen, a click on it, a tap on its skip label, and the
 * time over after SHOW_MS unless it was taken off screen first.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TapSplashAd extends TapAd {

    public static final long SHOW_MS = 5000;
    private AdInteractionListener listener;
    private View splashView;

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();

        void onAdClick();

        void onAdShow();
    }

    TapSplashAd(AdRequest request, long bidPrice) {
        super(request, bidPrice);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTag("skip");
        skip.setOnClickListener(v -> {
            if (listener != null) listener.onAdSkip();
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Runnable timeOver = () -> {
            if (listener != null) listener.onAdTimeOver();
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
                v.postDelayed(timeOver, SHOW_MS);
            }

            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
        splashView = view;
        return view;
    }

    public void destroyView() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
