package com.tp.adx.sdk.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads of the own ad exchange (downloads, tracking, events).
 */
public class InnerWorkTaskManager {

    private static final InnerWorkTaskManager INSTANCE = new InnerWorkTaskManager();
    /**
     * Unbounded: each task without an idle thread gets a new one, and idle threads are reused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static InnerWorkTaskManager getInstance() {
        return INSTANCE;
    }

    /** Runs the worker on a pool thread with the given java.lang.Thread priority (1 to 10). */
    public void run(final InnerWorker worker, final int priority) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Values outside 1 to 10 throw IllegalArgumentException here, so the worker never
                // runs. Pool threads keep the priority of their last task.
                Thread.currentThread().setPriority(priority);
                worker.run();
            }
        });
    }
}
