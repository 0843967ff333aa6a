package com.tp.adx.sdk.ui;

/**
 * The one listener every own-exchange ad view reports its user interactions to.
 */
public interface InteractListener {

    /**
     * The user chose the ad: url is the target for the interact type (2 landing page, 3 app
     * download, 4 deeplink, 5 mini program, 6 quick app), area names the part that was used
     * ("button", "background", "shake", ...).
     */
    void onClick(String url, int interactType, String area);

    /** The user closed the ad. */
    void onClose();

    /** A touch at screen position x, y; action is the MotionEvent action (0 down, 1 up). */
    void onTouch(int x, int y, int action);
}
