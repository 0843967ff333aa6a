/*
 * Forwards each click to the interact listener as the stored URL, the bid's interact type and the
 * label "background"; with no listener, the click does nothing.
 */
package com.tp.adx.sdk.ui;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class InteractClickListener implements View.OnClickListener {
    public final InnerUiCallbacks.InteractListener listener;
    public final String url;
    public final TPPayloadInfo.SeatBid.BidCn bidCn;

    public InteractClickListener(InnerUiCallbacks callbacks, InnerUiCallbacks.InteractListener listener, String url, TPPayloadInfo.SeatBid.BidCn bidCn) {
        this.listener = listener;
        this.url = url;
        this.bidCn = bidCn;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(url, bidCn.getInteract_type(), "background");
        }
    }
}
