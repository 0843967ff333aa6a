package com.caldavel.floatutil;

import android.util.Log;

/**
 * The SDK's debug log: each entry goes to the Android log at its level.
 */
public class StudyFloatUtilManager {
    private static final String TAG = "StudyFloat";
    private static final StudyFloatUtilManager instance = new StudyFloatUtilManager();

    public static StudyFloatUtilManager getInstance() {
        return instance;
    }

    /**
     * A null level compares unequal to Error and so goes to Log.w.
     */
    public void pushData(FloatLogLevel level, String data) {
        if (level == FloatLogLevel.Error) {
            Log.e(TAG, data);
        } else {
            Log.w(TAG, data);
        }
    }
}
