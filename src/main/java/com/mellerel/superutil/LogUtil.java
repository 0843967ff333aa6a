/*
 * Writes warnings to the Android log under the caller's tag.
 */
package com.mellerel.superutil;

import android.util.Log;

public class LogUtil {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
