/*
 * Converts pixels to dp by dividing by the display density and rounding; at density 2.75, 100 px
 * gives 36 dp.
 */
package com.tp.adx.sdk.util;

import android.content.Context;

public class ViewUtils {

    /** Pixels to density-independent pixels, rounded. */
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }
}
