package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

/**
 * Click on the second end card's full-card cover: the whole card acts as the ad, reported as a
 * "background" click with the url for the bid's interact type.
 */
public class SecondCardClickListener implements View.OnClickListener {
    public final InnerSecondEndCardView secondEndCard;
    public final InteractListener listener;

    public SecondCardClickListener(InnerSecondEndCardView secondEndCard, InteractListener listener) {
        this.secondEndCard = secondEndCard;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing. The bid's interact type picks the url.
        if (listener != null) {
            listener.onClick(secondEndCard.getUrlByInteractType(), secondEndCard.bidCn.getInteract_type(), "background");
        }
    }
}
