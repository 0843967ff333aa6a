/*
 * Thin static wrappers over the PrefsHelper instance for a context. Writes go through its editor
 * and are applied asynchronously; reads go through its prefs and return the caller's default when
 * the key is absent.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;

/**
 * Reads and writes the SDK's settings in the cl_jm_file preferences that PrefsHelper holds.
 */
public class SpUtils {
    public static void put(Context context, String key, boolean value) {
        PrefsHelper.getInstance(context).getEditor().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        PrefsHelper.getInstance(context).getEditor().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PrefsHelper.getInstance(context).getPrefs().getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PrefsHelper.getInstance(context).getPrefs().getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return PrefsHelper.getInstance(context).getPrefs().getString(key, defValue);
    }
}
