package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.tp.ads.BaseInteractView;
import com.tp.adx.sdk.ui.InteractListener;

/**
 * Splash slide area for click types other than 1. SlideViewTouchListener hands its touches to
 * gestureDetector, whose SlideGestureListener keeps the start and end points here and reports an
 * upward slide to interactListener. Its hint comes from the splash layout.
 */
public class SlideView extends BaseInteractView {

    public InteractListener interactListener;
    public GestureDetector gestureDetector;
    /**
     * Points of the current gesture written by SlideGestureListener; the difference between start
     * and end gives the slide direction.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
    }
}
