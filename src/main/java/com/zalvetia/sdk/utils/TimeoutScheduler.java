/*
 * Runs a delayed one-shot task on a single-thread scheduled executor; the task reports a timeout
 * failure to LoginAuthCallbacks with the session id and the timing values passed in. shutdown
 * stops pending timeouts, and the next scheduleTimeout then builds a fresh executor.
 */
package com.zalvetia.sdk.utils;

import com.zalvetia.sdk.a.ErrorCode;
import com.zalvetia.sdk.listener.LoginAuthCallbacks;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutScheduler {
    private static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * 调度超时任务
     *
     * @param delayMillis 时长
     */
    public static void scheduleTimeout(String sessionId, final long delayMillis, final LoginAuthCallbacks callbacks, final long compelete, final long firstCostTime,final long secondCostTime) {
        // Recreating the executor lets scheduling work after shutdown; otherwise schedule would
        // throw RejectedExecutionException.
        if (executor == null || executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        // No future is kept, so a scheduled timeout can only be dropped by shutdown, which
        // discards every pending one.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                callbacks.getTokenFailed(
                        ErrorCode.TIME_OUT_CODE.getCode(),
                        ErrorCode.TIME_OUT_CODE.getInnerCode(),
                        ErrorCode.TIME_OUT_CODE.getMessage(),
                        ErrorCode.TIME_OUT_CODE.getInnerDesc() + delayMillis,
                        sessionId,
                        compelete,
                        firstCostTime,
                        secondCostTime
                );
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
