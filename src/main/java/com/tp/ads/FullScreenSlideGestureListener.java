package com.tp.ads;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;
import com.tp.adx.sdk.util.ViewUtils;

/**
 * Full-screen version of the slide check. Here movement in any direction counts, not only upward.
 */
public class FullScreenSlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FullScreenSlideView fullScreenSlideView;
    public final int slideUpDistance;

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int distanceY;
        try {
            Log.i("SlideView", "action = " + motionEvent.getAction() + " x = " + motionEvent.getRawX() + " y = " + motionEvent.getRawY());
            Log.i("SlideView", "action = " + motionEvent2.getAction() + " x = " + motionEvent2.getRawX() + " y = " + motionEvent2.getRawY());
            Log.i("SlideView", " x = " + f + " y = " + f2);
            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Unlike the other reports here,
            // actionListener is used without a null check.
            if (motionEvent.getAction() == 0) {
                this.fullScreenSlideView.startX = motionEvent.getRawX();
                this.fullScreenSlideView.startY = motionEvent.getRawY();
                this.fullScreenSlideView.actionListener.onTouch((int) this.fullScreenSlideView.startX, (int) this.fullScreenSlideView.startY, motionEvent.getAction());
            }
            if (motionEvent2.getAction() == 1) {
                this.fullScreenSlideView.endX = motionEvent2.getRawX();
                this.fullScreenSlideView.endY = motionEvent2.getRawY();
                this.fullScreenSlideView.actionListener.onTouch((int) this.fullScreenSlideView.endX, (int) this.fullScreenSlideView.endY, motionEvent2.getAction());
            }
            // Absolute distances on each axis. Either axis alone reaching the threshold in dp is
            // enough; for example, a 300 px sideways move at density 2 is 150 dp.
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

    public FullScreenSlideGestureListener(FullScreenSlideView fullScreenSlideView, int i) {
        this.fullScreenSlideView = fullScreenSlideView;
        this.slideUpDistance = i;
    }
}
