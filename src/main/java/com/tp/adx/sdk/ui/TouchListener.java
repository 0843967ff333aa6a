/*
 * Forwards each touch to the interact listener as screen coordinates truncated to int, plus the
 * action code.
 */
package com.tp.adx.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
    public final InnerUiCallbacks.InteractListener listener;

    public TouchListener(InnerUiCallbacks callbacks, InnerUiCallbacks.InteractListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener != null) {
            listener.onTouch((int) event.getRawX(), (int) event.getRawY(), event.getAction());
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

}
