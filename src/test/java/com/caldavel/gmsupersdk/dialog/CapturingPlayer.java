package com.caldavel.gmsupersdk.dialog;

import android.media.MediaPlayer;

/** A (shadowed) media player that keeps the buffering listener, so tests can report buffering. */
class CapturingPlayer extends MediaPlayer {
    OnBufferingUpdateListener buffering;

    /**
     * Never calls super: tests fire buffering updates by hand, and a later null set shows the
     * listener was removed.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        buffering = listener;
    }
}
