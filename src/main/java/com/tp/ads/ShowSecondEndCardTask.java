package com.tp.ads;

import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

/**
 * Brings the second end card in front of the media view and the action bar.
 */
public class ShowSecondEndCardTask implements Runnable {
    public final InnerSecondEndCardView secondEndCard;

    public ShowSecondEndCardTask(InnerSecondEndCardView secondEndCard) {
        this.secondEndCard = secondEndCard;
    }

    @Override
    public void run() {
        // bringToFront only reorders within the card's own parent.
        secondEndCard.bringToFront();
    }
}
