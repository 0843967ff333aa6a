/*
 * Click listener that ignores every tap; the SlideView passed to the constructor is not kept.
 */
package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.views.SlideView;

public class SlideViewClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    public SlideViewClickListener(SlideView slideView) {
    }
}
