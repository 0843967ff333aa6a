/*
 * Matches load events by URL and ignores any other URL, so one shared registry can hold many
 * downloaders at once. On a match it removes itself from the registry's callback list first, then
 * posts the callback to the main thread.
 */
package com.tp.ads;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.common.InnerTaskManager;

/**
 * Waits for the download of one ad video and tells its callback on the main thread, then leaves
 * the registry.
 */
public class VideoDownloader implements ResourceCallbackRegistry.LoadCallback {

    public interface DownloadCallback {
        void onSuccess();

        void onError(AdError adError);
    }

    private final String url;
    private final DownloadCallback callback;

    public VideoDownloader(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onLoadFinished(String url) {
        // equals is called on the stored URL, so the constructor's URL must not be null; a null
        // argument simply does not match.
        if (this.url.equals(url)) {
            ResourceCallbackRegistry.getInstance().callbacks.remove(this);
            InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public void onLoadFailed(String url, final AdError error) {
        if (this.url.equals(url)) {
            // Same order as on success: leave the registry, then post the error.
            ResourceCallbackRegistry.getInstance().callbacks.remove(this);
            InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
