/*
 * Turns a fling on a SlideView into an interaction report. onFling stores the down and up points
 * on the view, reports each one to the view's interactListener as a touch, then converts the
 * upward travel from start to end into dp. Travel of at least slideUpDistance reports a click with
 * area "shake". Every path, including a caught throwable, returns true.
 */
package com.tp.ads;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.SlideView;
import com.tp.adx.sdk.util.ViewUtils;

public class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SlideView slideView;
    /**
     * Minimum upward travel, in dp.
     */
    public final int slideUpDistance;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            Log.i("SlideView", "action = " + e1.getAction() + " x = " + e1.getRawX() + " y = " + e1.getRawY());
            Log.i("SlideView", "action = " + e2.getAction() + " x = " + e2.getRawX() + " y = " + e2.getRawY());
            Log.i("SlideView", " x = " + velocityX + " y = " + velocityY);
            // The points are recorded only for ACTION_DOWN and ACTION_UP, so otherwise the values
            // from an earlier gesture stay in place.
            if (e1.getAction() == MotionEvent.ACTION_DOWN) {
                this.slideView.startX = e1.getRawX();
                this.slideView.startY = e1.getRawY();
                this.slideView.interactListener.onTouch((int) this.slideView.startX, (int) this.slideView.startY, e1.getAction());
            }
            if (e2.getAction() == MotionEvent.ACTION_UP) {
                this.slideView.endX = e2.getRawX();
                this.slideView.endY = e2.getRawY();
                this.slideView.interactListener.onTouch((int) this.slideView.endX, (int) this.slideView.endY, e2.getAction());
            }
            Log.i("SlideView", "d = " + (int) (this.slideView.startY - this.slideView.endY) + " slide_up_distance = " + this.slideUpDistance);
            // an upward slide of at least the configured distance counts as an interaction
            if (ViewUtils.pxToDp(this.slideView.context, (int) (this.slideView.startY - this.slideView.endY)) >= this.slideUpDistance) {
                InteractListener interactListener = this.slideView.interactListener;
                if (interactListener != null) {
                    interactListener.onClick(this.slideView.getUrlByInteractType(), this.slideView.interactType, "shake");
                    return true;
                }
                return true;
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return true;
        }
    }

    public SlideGestureListener(SlideView slideView, int slideUpDistance) {
        this.slideView = slideView;
        this.slideUpDistance = slideUpDistance;
    }
}
