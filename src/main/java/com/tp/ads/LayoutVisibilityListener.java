/*
 * Hides the slide view's slide layout three seconds after its first global layout, then stops
 * listening.
 */
package com.tp.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.common.InnerTaskManager;

public class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver observer;
    public final ExpressSlideView slideView;

    public LayoutVisibilityListener(ExpressSlideView slideView, ViewTreeObserver observer) {
        this.slideView = slideView;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        if (observer.isAlive()) {
            // Removing a listener from a dead observer throws, hence the isAlive check;
            // unregistering keeps later layouts from scheduling again.
            observer.removeOnGlobalLayoutListener(this);
        }
        if (slideView.slided) {
            return;
        }
        // The slided flag on the view makes the hide get scheduled only once, even if another
        // layout pass arrives.
        ExpressSlideView.setSlided(this.slideView, true);
        InnerTaskManager.getInstance().getThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay runs on a background handler, so the visibility change is passed back
                // to the main thread, where views may be changed.
                InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        slideView.slideLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, 3000L);
    }
}
