/*
 * Gives lazy, shared access to one private SharedPreferences file and a single Editor reused by
 * every caller.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context context;
    private static volatile PrefsHelper instance = null;

    private PrefsHelper() {
    }

    /**
     * Double-checked locking on the volatile instance means only the first caller's context is
     * kept and opens the file; later contexts are ignored.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    PrefsHelper.context = context;
                    instance = new PrefsHelper();
                    prefs = context.getSharedPreferences("cl_jm_file", Context.MODE_PRIVATE);
                    editor = prefs.edit();
                }
            }
        }
        return instance;
    }


    /**
     * Falls back to opening the same file from the stored context when the cached preferences are
     * missing.
     */
    SharedPreferences getPrefs() {
        if (prefs == null) {
            return context.getSharedPreferences("cl_jm_file", Context.MODE_PRIVATE);
        } else {
            return prefs;
        }
    }

    /**
     * Usually hands out the one shared Editor, so edits from different callers are batched
     * together until someone commits or applies.
     */
    SharedPreferences.Editor getEditor() {
        if (editor == null) {
            return prefs.edit();
        } else {
            return editor;
        }

    }
}
