package com.tp.adx.sdk.ui.views;

import android.animation.ValueAnimator;

/**
 * Each animation frame stores the progress (0 to 100) and redraws the countdown ring.
 */
public class CountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CountDownAnimiView countDownView;

    public CountDownUpdateListener(CountDownAnimiView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float animator; an animator of ints would throw ClassCastException
        // here.
        countDownView.progress = (Float) animation.getAnimatedValue();
        countDownView.invalidate();
    }
}
