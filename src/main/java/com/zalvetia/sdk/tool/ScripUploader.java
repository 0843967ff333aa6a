package com.zalvetia.sdk.tool;

import com.zalvetia.sdk.report.LoginReporter;
import com.zalvetia.sdk.utils.LogUtil2;

import org.json.JSONException;

/**
 * Reports a phone-info step's result with its scrip through LoginReporter, marking whether the
 * scrip came from the cache and the attempt count.
 */
public class ScripUploader {
    /**
     * Created eagerly and holds no state, so every caller shares this one instance.
     */
    private static final ScripUploader instance = new ScripUploader();

    public static ScripUploader getInstance() {
        return instance;
    }

    public void upload(int requestCode, int code, String msg, String processId, String scrip, int step, int type, int state,
                       long requestTime, long costTime, long processTime, boolean fromCache, int count) {
        try {
            // fromCache and count are put on the object reportStep returns. A JSONException is
            // only logged, and the method returns normally.
            LoginReporter.getInstance().reportStep(requestCode, code, msg, processId, scrip, step, type, state,
                    requestTime, costTime, processTime).put("fromCache", fromCache).put("count", count);
        } catch (JSONException e) {
            LogUtil2.e("ExceptionLoginTask", "ScripUploader upload Exception", e);
        }
    }
}
