package com.tp.adx.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * A blurred copy for backgrounds: the bitmap is scaled down to an eighth and back up with
     * filtering, which smears its detail.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Example: 100 x 7 shrinks to 12 x 1; the max keeps a side from reaching 0, which
        // createScaledBitmap rejects.
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
