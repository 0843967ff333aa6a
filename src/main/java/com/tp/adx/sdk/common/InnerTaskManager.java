package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main-thread handler and one background handler thread for delayed work.
 */
public class InnerTaskManager {

    private static InnerTaskManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler threadHandler;

    private InnerTaskManager() {
        // One thread for all delayed work, so posted tasks run one after another in posting order.
        // getLooper waits until the thread's looper exists.
        HandlerThread thread = new HandlerThread("tp_inner_task");
        thread.start();
        threadHandler = new Handler(thread.getLooper());
    }

    /**
     * Synchronized so only one HandlerThread is ever started.
     */
    public static synchronized InnerTaskManager getInstance() {
        if (instance == null) {
            instance = new InnerTaskManager();
        }
        return instance;
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public void runOnMainThread(Runnable runnable) {
        // Called on the main thread, the runnable has finished before this returns. From other
        // threads it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public Handler getThreadHandler() {
        return threadHandler;
    }
}
