/*
 * On click, toggles the shared mute state and refreshes the icon. It applies the new state to the
 * media view only while that view is playing, then reports action "mute".
 */
package com.tp.adx.sdk.ui;

import android.view.View;

import com.tp.adx.sdk.InnerSplashMgr;

public class MuteClickListener implements View.OnClickListener {
    public final InnerUiCallbacks splashView;

    public MuteClickListener(InnerUiCallbacks splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the icon and the player both read the new value.
        InnerUiCallbacks.setMuted(splashView, !splashView.muted);
        splashView.updateMuteIcon(v.getContext(), splashView.muted);
        if (splashView.mediaView != null && splashView.mediaView.isPlaying()) {
            splashView.mediaView.setMute(splashView.muted);
        }

        InnerUiCallbacks.ActionListener listener = splashView.listener;
        if (listener != null) ((InnerSplashMgr.SplashActionListener) listener).onAction("mute");
    }

}
