/*
 * Arms a single pending timeout that reports a phone-info failure unless it is cancelled first.
 */
package com.zalvetia.sdk.utils;

import com.zalvetia.sdk.a.ErrorCode;
import com.zalvetia.sdk.listener.GetPhoneInfoCallbacks;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PhoneInfoTimeoutScheduler {
    /**
     * One worker thread runs every timeout callback; scheduleTimeout makes a new one if this
     * executor was shut down.
     */
    private static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Holds only the latest scheduled timeout, so cancel() cannot reach a timeout scheduled
     * earlier than that.
     */
    private static ScheduledFuture<?> pending;

    /**
     * Stops the last scheduled timeout if it has not fired yet.
     */
    public static synchronized void cancel() {
        // Passing false lets a callback that is already running finish; only a timeout that has
        // not started is stopped.
        if (pending != null) pending.cancel(false);
    }

    public static synchronized void shutdownExecutor() {
        if (executor != null) executor.shutdownNow();
    }

    public static void scheduleTimeout(final String keyTag, final long initialDelay, final int type, final GetPhoneInfoCallbacks getPhoneInfoCallbacks, final long startRequestTime, final long time, final long sdkRequestTime) {
        if (executor == null || executor.isShutdown()) executor = new ScheduledThreadPoolExecutor(1);
        // The failure callback fires after initialDelay milliseconds unless cancel() runs first.
        pending = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // The delay is appended to the inner description, so a 3000 ms timeout reports
                // that description followed by "3000".
                getPhoneInfoCallbacks.getPhoneInfoFailed(ErrorCode.TIME_OUT_CODE.getCode(), ErrorCode.TIME_OUT_CODE.getInnerCode(), ErrorCode.TIME_OUT_CODE.getMessage(), ErrorCode.TIME_OUT_CODE.getInnerDesc() + initialDelay, type, keyTag, startRequestTime, time, sdkRequestTime);
            }
        }, initialDelay, TimeUnit.MILLISECONDS);
    }
}
