package com.tp.adx.open;

/**
 * Settings of the own ad exchange.
 */
public class InnerSdk {

    /**
     * When true, landing pages open in an outside browser instead of the in-app web view.
     */
    public static boolean jumpWebViewOutSide;

    /**
     * A static flag, so it applies to every ad at once.
     */
    public static boolean isJumpWebViewOutSide() {
        return jumpWebViewOutSide;
    }
}
