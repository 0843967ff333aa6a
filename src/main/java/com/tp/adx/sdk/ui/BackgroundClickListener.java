package com.tp.adx.sdk.ui;

import android.view.View;

import com.tp.adx.sdk.InnerSplashMgr;

/**
 * Reports a background click as action "background". Nothing happens while no listener is set, and
 * the listener must be an InnerSplashMgr.SplashActionListener.
 */
public class BackgroundClickListener implements View.OnClickListener {
    public final InnerUiCallbacks splashView;

    public BackgroundClickListener(InnerUiCallbacks splashView) {
        this.splashView = splashView;

    }

    @Override
    public void onClick(View v) {
        InnerUiCallbacks.ActionListener listener = splashView.listener;
        if (listener != null) ((InnerSplashMgr.SplashActionListener) listener).onAction("background");
    }

}
