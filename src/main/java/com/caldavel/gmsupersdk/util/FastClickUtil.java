package com.caldavel.gmsupersdk.util;

/**
 * Guard against double clicks: a click within MIN_DELAY_TIME of the last one counts as repeated.
 */
public class FastClickUtil {
    private static final long MIN_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a click on one button blocks another for the next second.
     */
    private static long lastClickTime;

    /** True when this click follows the last one too fast; otherwise records it and gives false. */
    public static boolean isClick() {
        long now = System.currentTimeMillis();
        // A click turned away does not move the window. Clicking every 500 ms lets one click
        // through each second.
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Lets the next click through at once, after a payment that did not go through. */
    public static void clearLastTime() {
        lastClickTime = 0;
    }
}
