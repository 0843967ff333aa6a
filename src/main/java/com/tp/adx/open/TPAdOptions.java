package com.tp.adx.open;

/**
 * Options the app gives an ad before it loads.
 */
public class TPAdOptions {

    /** Video ads start muted. */
    public boolean mute = true;
    /** The app reads the payload itself: loading reports success without downloading media. */
    public boolean needPayload;
    public boolean landscape;

    /**
     * Read by the full-screen manager's setAdOption; true unless the app clears it.
     */
    public boolean isMute() {
        return mute;
    }

    public boolean isNeedPayload() {
        return needPayload;
    }

    /**
     * Only reports the flag the app set.
     */
    public boolean isLandscape() {
        return landscape;
    }
}
