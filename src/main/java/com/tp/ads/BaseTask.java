package com.tp.ads;

/**
 * A download worker: fetches a URL for its task.
 */
public abstract class BaseTask {

    /**
     * Returns nothing; the implementer reports the result itself.
     */
    public abstract void download(String url);
}
