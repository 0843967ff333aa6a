/*
 * Forwards a button tap to the slide view's interact listener, passing the URL for its interaction
 * type, the type and the label "button"; without a listener nothing happens.
 */
package com.tp.ads;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final ExpressSlideView slideView;

    public ButtonClickListener(ExpressSlideView expressSlideView) {
        this.slideView = expressSlideView;
    }

    @Override
    public void onClick(View v) {
        if (slideView.interactListener != null) {
            slideView.interactListener.onClick(slideView.getUrlByInteractType(), slideView.interactType, "button");
        }
    }
}
