package com.tp.adx.sdk.ui;

import android.view.View;

import com.tp.adx.sdk.InnerSplashMgr;

/**
 * Reports a click as action "chose". The listener must be an InnerSplashMgr.SplashActionListener
 * or the cast throws.
 */
public class ChoseClickListener implements View.OnClickListener {
    public final InnerUiCallbacks splashView;

    public ChoseClickListener(InnerUiCallbacks splashView) {
        this.splashView = splashView;

    }

    @Override
    public void onClick(View v) {
        InnerUiCallbacks.ActionListener listener = splashView.listener;
        if (listener != null) ((InnerSplashMgr.SplashActionListener) listener).onAction("chose");
    }
}
