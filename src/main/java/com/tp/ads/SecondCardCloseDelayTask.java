package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

/**
 * Posted on the worker handler: removes the second end card's full-card click cover, on the main
 * thread because views may only be changed there.
 */
public class SecondCardCloseDelayTask implements Runnable {
    public final InnerSecondEndCardView secondEndCard;

    public SecondCardCloseDelayTask(InnerSecondEndCardView secondEndCard) {
        this.secondEndCard = secondEndCard;
    }

    @Override
    public void run() {
        InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Once the cover is gone, the whole card no longer acts as one click area.
                secondEndCard.clickCover.setVisibility(View.GONE);
            }
        });
    }
}
