package com.tp.adx.sdk.ui;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

/**
 * Forwards a click with the bid's interact type and always labels it "background". The callbacks
 * argument is not kept.
 */
public class InteractClickListener implements View.OnClickListener {
    public final InnerUiCallbacks.InteractListener listener;
    public final String requestId;
    public final TPPayloadInfo.SeatBid.BidCn bidCn;

    public InteractClickListener(InnerUiCallbacks callbacks, InnerUiCallbacks.InteractListener listener, String requestId, TPPayloadInfo.SeatBid.BidCn bidCn) {
        this.listener = listener;
        this.requestId = requestId;
        this.bidCn = bidCn;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // bidCn must be non-null whenever a listener is set.
            listener.onClick(requestId, bidCn.getInteract_type(), "background");
        }
    }
}
