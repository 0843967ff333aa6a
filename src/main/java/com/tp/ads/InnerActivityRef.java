package com.tp.ads;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;

/**
 * Lets the action view reach its activity, whose event sender reports the action view's
 * unclickable parts.
 */
public class InnerActivityRef implements FullScreenActionView.OnActionOtherClickListener {
    public final InnerActivity activity;

    public InnerActivityRef(InnerActivity activity) {
        this.activity = activity;
    }
}
