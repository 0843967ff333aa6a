/*
 * Holds a slide-style express view: init inflates the slide layout into this view and finds its
 * slide container and description text. The public fields keep the gesture detector, touch points,
 * listener and slided flag for listeners such as ExpressSlideTouchListener.
 */
package com.tp.ads;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.util.ResourceUtils;

public class ExpressSlideView extends BaseInteractView {
    public GestureDetector gestureDetector;
    public LinearLayout slideLayout;
    public TextView descView;
    public boolean slided;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public InteractListener interactListener;

    public ExpressSlideView(Context context) {
        super(context);
    }

    /**
     * Sets the flag on the given view and returns the same value, so the call can be used inside
     * an expression.
     */
    public static boolean setSlided(ExpressSlideView expressSlideView, boolean slided) {
        expressSlideView.slided = slided;
        return slided;
    }

    @Override
    public void init() {
        LinearLayout.inflate(this.context, ResourceUtils.getLayoutIdByName(this.context, "tp_inner_layout_express_slide"), this);
        this.slideLayout = (LinearLayout) findViewById(ResourceUtils.getViewIdByName(this.context, "tp_layout_slide"));
        this.descView = (TextView) findViewById(ResourceUtils.getViewIdByName(this.context, "tp_tv_desc"));
    }
}
