package com.tp.adx.sdk.common.task;

/**
 * A piece of background work for InnerWorkTaskManager.
 */
public abstract class InnerWorker implements Runnable {

    public abstract void work();

    @Override
    public void run() {
        // Lets a worker go wherever a Runnable is expected while subclasses only write work().
        work();
    }
}
