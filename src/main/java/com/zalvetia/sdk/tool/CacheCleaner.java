package com.zalvetia.sdk.tool;

import android.os.SystemClock;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.report.LoginReporter;

/**
 * After a retry got a fresh result, clears the mark that the cached scrip was used and reports
 * the scrip with the timings as a "cache" record.
 */
public class CacheCleaner {
    private static final CacheCleaner instance = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return instance;
    }

    public void clear(String scrip, long requestTime, long sendTime, long methodStartTime) {
        LoginState.scripCacheUsed.set(false);
        // uptimeMillis stops in deep sleep, so the times given must come from the same clock.
        // Example: a send at 1000 and now at 1250 give a costTime of 250.
        long now = SystemClock.uptimeMillis();
        LoginReporter.getInstance().add("kind", "cache", "scrip", scrip, "requestTime", requestTime,
                "costTime", now - sendTime, "processTime", now - methodStartTime);
    }
}
