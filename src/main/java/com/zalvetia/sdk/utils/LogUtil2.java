/*
 * Wraps Android logging behind two flags from LoginComponents and joins any number of values into
 * one message.
 */
package com.zalvetia.sdk.utils;

import android.util.Log;

import com.zalvetia.sdk.a.LoginComponents;

public class LogUtil2 {

    /**
     * Appends each value followed by "**", so format("ip", 5) gives "ip**5**"; a null value
     * becomes "null", and no values give an empty string.
     */
    private static String format(Object... text) {
        StringBuilder builder = new StringBuilder();
        try {
            if (text != null && text.length > 0) {
                for (Object str : text) {
                    builder.append(str).append("**");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();

    }


    /**
     * Verbose output is gated by TASK_ENABLED, unlike the other levels, which all use
     * LOGGING_ENABLED.
     */
    public static void v(String tag, Object... text) {
        if (LoginComponents.TASK_ENABLED) Log.v(tag, format(text));
    }

    public static void d(String tag, Object... text) {
        if (LoginComponents.LOGGING_ENABLED) Log.d(tag, LogUtil2.format(text));
    }

    public static void i(String tag, Object... text) {
        if (LoginComponents.LOGGING_ENABLED) Log.i(tag, format(text));
    }

    public static void w(String tag, Object... text) {
        if (LoginComponents.LOGGING_ENABLED) Log.w(tag, format(text));
    }

    public static void e(String tag, Object... text) {
        if (LoginComponents.LOGGING_ENABLED) Log.e(tag, format(text));
    }
}
