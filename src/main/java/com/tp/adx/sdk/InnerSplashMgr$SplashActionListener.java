package com.tp.adx.sdk;

import com.tp.adx.sdk.ui.InnerUiCallbacks;

/**
 * The splash listener that InnerUiCallbacks.listener holds: the mute, ad-label and background
 * clicks report their action, which the manager sends as an unclickable event.
 */
public interface InnerSplashMgr$SplashActionListener extends InnerUiCallbacks.ActionListener {

    void onUnclickable(String adm);

    default void onAction(String action) {
        onUnclickable(action);
    }
}
