/*
 * Reports a tap on a full-screen slide view as a button click. The listener, URL and interact type
 * are read from the view at tap time, so later changes to its fields take effect, and nothing is
 * reported while the view's listener is null.
 */
package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;

public class FullScreenSlideClickListener implements View.OnClickListener {
    public final FullScreenSlideView fullScreenSlideView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InteractListener interactListener = this.fullScreenSlideView.actionListener;
        if (interactListener != null) {
            interactListener.onClick(this.fullScreenSlideView.getUrlByInteractType(), this.fullScreenSlideView.interactType, "button");
        }
    }

    public FullScreenSlideClickListener(FullScreenSlideView fullScreenSlideView) {
        this.fullScreenSlideView = fullScreenSlideView;
    }
}
