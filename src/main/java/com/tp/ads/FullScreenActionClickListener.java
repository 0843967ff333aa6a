/*
 * Reports a tap on a full-screen action view as a button click. It passes the URL from the view's
 * getUrlByInteractType and the interact type of the bid given at construction. Nothing is reported
 * while the listener is null; otherwise bidCn must be non-null.
 */
package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;

public class FullScreenActionClickListener implements View.OnClickListener {
    public final InteractListener actionListener;
    public final TPPayloadInfo.SeatBid.BidCn bidCn;
    public final FullScreenActionView fullScreenView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InteractListener interactListener = this.actionListener;
        if (interactListener != null) {
            interactListener.onClick(this.fullScreenView.getUrlByInteractType(), this.bidCn.getInteract_type(), "button");
        }
    }

    public FullScreenActionClickListener(FullScreenActionView fullScreenActionView, InteractListener interactListener, TPPayloadInfo.SeatBid.BidCn bidCn) {
        this.fullScreenView = fullScreenActionView;
        this.actionListener = interactListener;
        this.bidCn = bidCn;
    }
}
