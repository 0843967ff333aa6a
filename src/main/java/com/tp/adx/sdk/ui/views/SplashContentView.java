/*
 * Builds the splash screen in code: a full-size ad container and, in the top corner, a skip strip
 * holding a text label and a countdown ring, both set to GONE so other code must show them. A tap
 * on the strip and the countdown's end both lead to closeAd. closeAd checks and sets the closed
 * flag, so the close event and onAdClosed go out at most once for each view, whichever trigger
 * comes first.
 */
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * The splash screen: the ad layout goes into adContainer, and the skip label with the countdown
 * sits in the top corner. Skipping or the end of the countdown closes the ad once; closed is also
 * set by the manager when a click has already left the ad.
 */
public class SplashContentView extends FrameLayout {

    public Context context;
    public TPInnerAdListener adListener;
    public InnerSendEventMessage eventSender;
    public FrameLayout adContainer;
    public LinearLayout skipLayout;
    public TextView skipTextView;
    public CountDownAnimiView countDownAnimiView;
    // seconds
    public int countdownTime = 5;
    /**
     * Once this is true, closeAd returns without sending anything, whether closeAd set it or other
     * code did.
     */
    public boolean closed;

    /**
     * The payload is not kept.
     */
    public SplashContentView(Context context, TPInnerAdListener adListener, InnerSendEventMessage eventSender, TPPayloadInfo payloadInfo) {
        super(context);
        this.context = context;
        this.adListener = adListener;
        this.eventSender = eventSender;
        // The density is cast to a whole number before any dp value is multiplied by it; at
        // density 3.0 this gives 3, so the strip's 10 and 4 dp padding becomes 30 and 12 px.
        int dp = (int) context.getResources().getDisplayMetrics().density;

        adContainer = new FrameLayout(context);
        adContainer.setVisibility(View.GONE);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        skipLayout = new LinearLayout(context);
        skipLayout.setGravity(Gravity.CENTER_VERTICAL);
        skipLayout.setBackgroundColor(0x99000000);
        skipLayout.setPadding(10 * dp, 4 * dp, 10 * dp, 4 * dp);
        skipLayout.setVisibility(View.GONE);
        skipTextView = new TextView(context);
        skipTextView.setTextColor(Color.WHITE);
        skipLayout.addView(skipTextView);
        countDownAnimiView = new CountDownAnimiView(context);
        // The ring is a fixed 24 by 24 dp square, with a 6 dp gap after the label.
        LinearLayout.LayoutParams ringParams = new LinearLayout.LayoutParams(24 * dp, 24 * dp);
        ringParams.leftMargin = 6 * dp;
        skipLayout.addView(countDownAnimiView, ringParams);
        skipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        // The strip keeps its own wrapped size at the top end corner, 16 dp below the top and 16
        // dp in from the right edge.
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 16 * dp, 16 * dp, 0);
        addView(skipLayout, skipParams);
    }

    public void closeAd() {
        if (closed) {
            return;
        }
        // The flag is set before the event and the callback run, so a second trigger reached
        // during onAdClosed stops at the check above.
        closed = true;
        if (eventSender != null) {
            // The close event is reported with zero coordinates.
            eventSender.sendCloseAd(0.0f, 0.0f);
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
