/*
 * Downloads an ad resource from one URL, stores the response body in the disk cache under a key
 * derived from that URL, and reports the outcome to the callbacks held by
 * ResourceCallbackRegistry. The overrides supply the hook steps the base loader declares. They
 * cover scheduling the worker on the shared task manager, saving the stream, and fanning out
 * finish or failure to every registered callback.
 */
package com.tp.ads;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;
import com.tp.adx.sdk.util.FileUtil;
import com.tp.adx.sdk.util.ResourceDiskCacheManager;
import com.tp.adx.sdk.util.ResourceDownloadBaseUrlLoader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AdResourceLoader extends ResourceDownloadBaseUrlLoader {


    public AdResourceLoader(String url) {
        super(url);
    }

    @Override
    public void startWorker(InnerWorker worker) {
        // Hands the worker to the shared task manager instead of running it on the calling thread.
        InnerWorkTaskManager.getInstance().run(worker, Thread.NORM_PRIORITY);
    }

    @Override
    public Map<String, String> onPrepareHeaders() {
        // No custom request headers are supplied for this download.
        return null;
    }

    @Override
    public void onErrorAgent(String originUrl, String errMsg) {

    }

    @Override
    public boolean saveHttpResource(InputStream in) {
        // makes sure the store instance exists
        ResourceStore.getInstance();
        // Without a URL there is no cache key, and without a stream there is nothing to save, so
        // either case reports failure with false.
        if (mURL != null && in != null) {
            // The key comes only from mURL, which ties the stored file to the request URL.
            String key = FileUtil.hashKeyForDisk(mURL);
            // The result is whatever the cache manager reports for the write.
            return ResourceDiskCacheManager.getInstance(GlobalInner.getInstance().getContext())
                    .saveNetworkInputStreamToFile(1, key, in);
        }
        return false;
    }

    @Override
    public void onLoadFinishCallback() {
        ResourceCallbackRegistry registry = ResourceCallbackRegistry.getInstance();
        String url = this.mURL;
        // The registry's list is read directly. If it was never created, no one is notified.
        List<ResourceCallbackRegistry.LoadCallback> callbacks = registry.callbacks;
        if (callbacks != null) {
            for (ResourceCallbackRegistry.LoadCallback callback : callbacks) {
                callback.onLoadFinished(url);
            }
        }
    }

    @Override
    public void onLoadFailedCallback(String originUrl, String errMsg) {
        ResourceCallbackRegistry registry = ResourceCallbackRegistry.getInstance();
        String url = this.mURL;
        // The failure goes out with code 1006 and the raw message, against this loader's own URL
        // rather than the originUrl argument.
        AdError adError = new AdError(1006, errMsg);
        List<ResourceCallbackRegistry.LoadCallback> callbacks = registry.callbacks;
        if (callbacks != null) {
            for (ResourceCallbackRegistry.LoadCallback callback : callbacks) {
                callback.onLoadFailed(url, adError);
            }
        }
    }

}
