package com.zalvetia.sdk.utils;

import com.zalvetia.sdk.a.ErrorCode;
import com.zalvetia.sdk.listener.GetPhoneInfoCallbacks;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutScheduler2 {
    /**
     * A single thread runs every timeout, so a slow callback delays the timeouts queued behind it.
     */
    private static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);

    public static synchronized void shutdownExecutor() {
        if (executor != null) executor.shutdownNow();
    }

    public static void scheduleTimeout(final String keyTag, final long initialDelay, final int type, final GetPhoneInfoCallbacks getPhoneInfoCallbacks, final long startRequestTime, final long time, final long sdkRequestTime) {
        // Recreates the executor after shutdownExecutor; this check is not synchronized, unlike
        // shutdown.
        if (executor == null || executor.isShutdown()) executor = new ScheduledThreadPoolExecutor(1);
        // The scheduled task is never cancelled here, so the failure callback fires after
        // initialDelay milliseconds even if the request already finished.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // The delay in milliseconds is appended to the inner description.
                getPhoneInfoCallbacks.getPhoneInfoFailed(ErrorCode.TIME_OUT_CODE.getCode(), ErrorCode.TIME_OUT_CODE.getInnerCode(), ErrorCode.TIME_OUT_CODE.getMessage(), ErrorCode.TIME_OUT_CODE.getInnerDesc() + initialDelay, type, keyTag, startRequestTime, time, sdkRequestTime);
            }
        }, initialDelay, TimeUnit.MILLISECONDS);
    }
}
