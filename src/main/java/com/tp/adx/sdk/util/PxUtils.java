/*
 * Returns the screen width in physical pixels, read from the context's display metrics.
 */
package com.tp.adx.sdk.util;

import android.content.Context;

public class PxUtils {

    public static int getDeviceWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
