/*
 * Sends every touch on a view to the given SlideView's gesture detector and returns whether it
 * consumed the event. The detector must exist before the first touch.
 */
package com.tp.ads;

import android.view.MotionEvent;
import android.view.View;

import com.tp.adx.sdk.ui.views.SlideView;

public class SlideViewTouchListener implements View.OnTouchListener {
    public final SlideView slideView;

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.slideView.gestureDetector.onTouchEvent(motionEvent);
    }

    public SlideViewTouchListener(SlideView slideView) {
        this.slideView = slideView;
    }
}
