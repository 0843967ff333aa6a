package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;

/**
 * Button click on the full-screen slide view. It reports the tag "button" with the view's own
 * interact type and URL. Nothing happens without a listener.
 */
public class FullScreenSlideClickListener implements View.OnClickListener {
    public final FullScreenSlideView fullScreenSlideView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FullScreenSlideView fullScreenSlideView = this.fullScreenSlideView;
        InteractListener interactListener = fullScreenSlideView.actionListener;
        if (interactListener != null) {
            interactListener.onClick(fullScreenSlideView.getUrlByInteractType(), this.fullScreenSlideView.interactType, "button");
        }
    }

    public FullScreenSlideClickListener(FullScreenSlideView fullScreenSlideView) {
        this.fullScreenSlideView = fullScreenSlideView;
    }
}
