package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.InnerActivity;

/**
 * Click on the full-screen ad's "广告" label: no action, only the unclickable event "chose", as the
 * splash label reports it.
 */
public class AdTitleClickListener implements View.OnClickListener {
    public final InnerActivity activity;

    public AdTitleClickListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no event sender, the click is ignored and nothing is reported.
        if (activity.sendEventMessage != null) {
            activity.sendEventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.stage, "chose");
        }
    }
}
