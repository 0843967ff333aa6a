package com.tp.adx.sdk.util;

import android.util.Log;

/**
 * Verbose log of the own ad exchange.
 */
public class InnerLog {

    public static final String TAG = "InnerSDK";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // A null message is logged as "null" rather than passed on as null.
        Log.v(tag, String.valueOf(msg));
    }
}
