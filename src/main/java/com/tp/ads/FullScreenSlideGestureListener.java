/*
 * Turns a fling on a full-screen slide view into an interaction report. onFling logs both events,
 * stores the down and up points on the view and reports each as a touch. It then measures the
 * horizontal and vertical distance between the stored points, and if either reaches
 * slideUpDistance in dp it reports a click with area "shake". Every path returns true, so the
 * fling always counts as handled.
 */
package com.tp.ads;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;
import com.tp.adx.sdk.util.ViewUtils;

public class FullScreenSlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FullScreenSlideView fullScreenSlideView;
    /**
     * Threshold in dp, compared with pixel distances after ViewUtils.pxToDp.
     */
    public final int slideUpDistance;

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int distanceY;
        try {
            Log.i("SlideView", "action = " + e1.getAction() + " x = " + e1.getRawX() + " y = " + e1.getRawY());
            Log.i("SlideView", "action = " + e2.getAction() + " x = " + e2.getRawX() + " y = " + e2.getRawY());
            Log.i("SlideView", " x = " + velocityX + " y = " + velocityY);
            // Unlike the other reports here, actionListener is used without a null check.
            if (e1.getAction() == MotionEvent.ACTION_DOWN) {
                this.fullScreenSlideView.startX = e1.getRawX();
                this.fullScreenSlideView.startY = e1.getRawY();
                this.fullScreenSlideView.actionListener.onTouch((int) this.fullScreenSlideView.startX, (int) this.fullScreenSlideView.startY, e1.getAction());
            }
            if (e2.getAction() == MotionEvent.ACTION_UP) {
                this.fullScreenSlideView.endX = e2.getRawX();
                this.fullScreenSlideView.endY = e2.getRawY();
                this.fullScreenSlideView.actionListener.onTouch((int) this.fullScreenSlideView.endX, (int) this.fullScreenSlideView.endY, e2.getAction());
            }
            // Distances come from the stored points, so events that are not down or up reuse
            // points from an earlier fling. The casts truncate each difference to whole pixels.
            distanceY = Math.abs((int) (this.fullScreenSlideView.startY - this.fullScreenSlideView.endY));
            int distanceX = Math.abs((int) (this.fullScreenSlideView.startX - this.fullScreenSlideView.endX));
            Log.i("SlideView", "x = " + distanceX + " y = " + distanceY + " slide_up_distance = " + this.slideUpDistance);
            // a slide in any direction of at least the configured distance counts as an interaction
            if (ViewUtils.pxToDp(this.fullScreenSlideView.context, distanceX) >= this.slideUpDistance || ViewUtils.pxToDp(this.fullScreenSlideView.context, distanceY) >= this.slideUpDistance) {
                InteractListener interactListener = this.fullScreenSlideView.actionListener;
                if (interactListener != null) {
                    interactListener.onClick(this.fullScreenSlideView.getUrlByInteractType(), this.fullScreenSlideView.interactType, "shake");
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

    public FullScreenSlideGestureListener(FullScreenSlideView fullScreenSlideView, int slideUpDistance) {
        this.fullScreenSlideView = fullScreenSlideView;
        this.slideUpDistance = slideUpDistance;
    }
}
