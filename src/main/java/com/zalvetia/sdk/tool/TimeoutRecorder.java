package com.zalvetia.sdk.tool;

import android.os.SystemClock;

import com.zalvetia.sdk.report.LoginReporter;

/**
 * Records a request's timings (cost from the send, process time from the method start, both on
 * uptimeMillis) as a "timing" record in LoginReporter.
 */
public class TimeoutRecorder {
    private static final TimeoutRecorder instance = new TimeoutRecorder();

    public static TimeoutRecorder getInstance() {
        return instance;
    }

    public void record(long requestTime, long sendTime, long methodStartTime) {
        // One uptimeMillis reading ends both durations. sendTime and methodStartTime must also
        // come from uptimeMillis, or the differences mean nothing.
        long now = SystemClock.uptimeMillis();
        LoginReporter.getInstance().add("kind", "timing", "requestTime", requestTime,
                "costTime", now - sendTime, "processTime", now - methodStartTime);
    }
}
