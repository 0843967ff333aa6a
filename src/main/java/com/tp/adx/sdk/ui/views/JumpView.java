package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tp.ads.BaseInteractView;
import com.tp.adx.sdk.ui.InteractListener;

/**
 * Splash button for click type 1: a click reports the url of the bid's interact type as area
 * "button". Its label comes from the splash layout.
 */
public class JumpView extends BaseInteractView implements View.OnClickListener {

    public InteractListener listener;

    public JumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A click with no listener is dropped. The area reported is always "button" for this
            // view.
            listener.onClick(getUrlByInteractType(), interactType, "button");
        }
    }
}
