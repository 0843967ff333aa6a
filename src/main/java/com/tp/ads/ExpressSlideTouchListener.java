/*
 * Forwards every touch on a view to the gesture detector of the given ExpressSlideView and returns
 * whether the detector consumed it. That detector must be set before the first touch.
 */
package com.tp.ads;

import android.view.MotionEvent;
import android.view.View;

public class ExpressSlideTouchListener implements View.OnTouchListener {
    public final ExpressSlideView expressView;

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.expressView.gestureDetector.onTouchEvent(motionEvent);
    }

    public ExpressSlideTouchListener(ExpressSlideView expressSlideView) {
        this.expressView = expressSlideView;
    }
}
