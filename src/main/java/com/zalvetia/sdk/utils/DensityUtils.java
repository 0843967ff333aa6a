/*
 * Converts dp to pixels with the screen density; for example, 10 dp at density 1.5 gives 15.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
