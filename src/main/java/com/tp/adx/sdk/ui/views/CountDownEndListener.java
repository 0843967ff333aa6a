package com.tp.adx.sdk.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the countdown's listener when the animation has run to its end.
 */
public class CountDownEndListener extends AnimatorListenerAdapter {
    public final CountDownAnimiView countDownView;

    public CountDownEndListener(CountDownAnimiView countDownView) {
        this.countDownView = countDownView;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled countdown still reports its
     * finish.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // With no listener set, the end of the animation passes unnoticed.
        if (countDownView.countDownListener != null) {
            countDownView.countDownListener.onCountDownFinish();
        }
    }
}
