/*
 * Passes every touch on a view to the full-screen slide view's gesture detector and returns
 * whether it was consumed. The view's gestureDetector must be set before touches arrive.
 */
package com.tp.ads;

import android.view.MotionEvent;
import android.view.View;

import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;

public class FullScreenSlideTouchListener implements View.OnTouchListener {
    public final FullScreenSlideView fullScreenSlideView;

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.fullScreenSlideView.gestureDetector.onTouchEvent(motionEvent);
    }

    public FullScreenSlideTouchListener(FullScreenSlideView fullScreenSlideView) {
        this.fullScreenSlideView = fullScreenSlideView;
    }
}
