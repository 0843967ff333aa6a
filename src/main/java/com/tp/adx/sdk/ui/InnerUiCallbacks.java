/*
 * Holds the state that one ad view shares with its click and touch listeners: views, container,
 * mute button, media view, action listener, the mute flag and a selection index that starts at -1.
 */
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.ui.views.ApkConfirmView;
import com.tp.adx.sdk.util.ResourceUtils;

import java.util.ArrayList;

public class InnerUiCallbacks {
    public ArrayList<View> views = new ArrayList<>();
    public ViewGroup container;
    public ImageView muteButton;
    public TPInnerMediaView mediaView;
    public ActionListener listener;
    public int selectedIndex = -1;
    public boolean muted;
    public ApkConfirmView confirmView;

    public static interface InteractListener extends com.tp.adx.sdk.ui.InteractListener {
    }


    public interface ActionListener {

    }

    /**
     * Records the mute state, then sets the button background to the drawable looked up by name;
     * muteButton must already be set.
     */
    public void updateMuteIcon(Context context, boolean mute) {
        muted = mute;

        if (mute) {
            muteButton.setBackgroundResource(ResourceUtils.getDrawableByName(context, "tp_inner_video_mute"));
        } else {
            muteButton.setBackgroundResource(ResourceUtils.getDrawableByName(context, "tp_inner_video_no_mute"));
        }
    }

    public static boolean setMuted(InnerUiCallbacks callbacks, boolean mute) {
        callbacks.muted = mute;
        return mute;
    }
}
