/*
 * Turns an upward fling on the slide view into an ad click. It records the raw down and up
 * coordinates on the view and reports both touches to the interact listener. It fires onClick with
 * the label "shake" when the upward travel reaches the configured distance in dp.
 */
package com.tp.ads;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.util.ViewUtils;

public class SlideFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final ExpressSlideView slideView;
    public final int slideUpDistance;


    public SlideFlingListener(ExpressSlideView expressSlideView, int slide_up_distance) {
        super();
        this.slideView = expressSlideView;
        this.slideUpDistance = slide_up_distance;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        try {
            Log.i("SlideView", "action = " + downEvent.getAction() + " x = " + downEvent.getRawX() + " y = " + downEvent.getRawY());
            Log.i("SlideView", "action = " + upEvent.getAction() + " x = " + upEvent.getRawX() + " y = " + upEvent.getRawY());
            Log.i("SlideView", " x = " + velocityX + " y = " + velocityY);
            int d;
            // Coordinates are stored in the view's shared fields, and the distance below is
            // computed from them.
            if (downEvent.getAction() == MotionEvent.ACTION_DOWN) {
                slideView.downX = downEvent.getRawX();
                slideView.downY = downEvent.getRawY();
                slideView.interactListener.onTouch((int) slideView.downX, (int) slideView.downY, downEvent.getAction());
            }
            if (upEvent.getAction() == MotionEvent.ACTION_UP) {
                slideView.upX = upEvent.getRawX();
                slideView.upY = upEvent.getRawY();
                slideView.interactListener.onTouch((int) slideView.upX, (int) slideView.upY, upEvent.getAction());
            }
            Log.i("SlideView", "d = " + (int) (slideView.downY - slideView.upY) + " slide_up_distance = " + slideUpDistance);
            // Only upward travel counts: a fling from y=400 to y=100 gives d=300 px, converted
            // to dp before comparing.
            d = (int) (slideView.downY - slideView.upY);
            // If pxToDp turns 300 px into 150 dp and slideUpDistance is 100, the click fires; a
            // downward fling gives a negative d.
            if (ViewUtils.pxToDp(slideView.context, d) >= slideUpDistance) {
                if (null != slideView.interactListener) {
                    slideView.interactListener.onClick(slideView.getUrlByInteractType(), slideView.interactType, "shake");
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Returns true even after an exception, so the detector treats every fling as handled.
        return true;
    }
}
