/*
 * Holds a single, eagerly created registry whose callback list anyone can reach through
 * getInstance.
 */
package com.tp.ads;

import com.tp.adx.open.AdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks that hear of every finished or failed resource download.
 */
public class ResourceCallbackRegistry {

    private static final ResourceCallbackRegistry INSTANCE = new ResourceCallbackRegistry();

    /**
     * ResourceStore adds a VideoDownloader here for each uncached video; the copy-on-write list
     * lets one thread add while another walks it.
     */
    public final List<LoadCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ResourceCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public interface LoadCallback {
        void onLoadFinished(String url);

        void onLoadFailed(String url, AdError error);
    }
}
