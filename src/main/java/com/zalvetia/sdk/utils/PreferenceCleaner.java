/*
 * Both helpers work on the app's SharedPreferences: one wipes a named file, the other reads the
 * auth flag through SpUtils.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;

/**
 * 清空指定的偏好文件；读取一键登录是否启用（cl_jm_file 中的 cl_jm_auth_enable，未设置时启用）
 */
public class PreferenceCleaner {
    public static final String AUTH_ENABLE_KEY = "cl_jm_auth_enable";

    public static void clear(Context context, String name) {
        // apply clears the in-memory copy at once and writes to disk in the background.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean isAuthEnable(Context context) {
        return SpUtils.getBoolean(context, AUTH_ENABLE_KEY, true);
    }
}
