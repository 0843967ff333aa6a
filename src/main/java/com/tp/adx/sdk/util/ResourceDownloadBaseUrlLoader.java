/*
 * Each call to start() makes one attempt, and load() gives it exactly one outcome. On success,
 * onLoadFinishCallback runs only after a 200 response whose body saveHttpResource reported as
 * saved. On failure, onErrorAgent and then onLoadFailedCallback get the same URL and message. The
 * thread is whatever startWorker uses to run the worker.
 */
package com.tp.adx.sdk.util;

import com.tp.adx.sdk.common.task.InnerWorker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads one URL: start() hands a worker to startWorker, the worker requests the URL with the
 * headers of onPrepareHeaders, gives a 200 body to saveHttpResource and ends in
 * onLoadFinishCallback, or in onErrorAgent and onLoadFailedCallback.
 */
public abstract class ResourceDownloadBaseUrlLoader {

    public String mURL;

    public ResourceDownloadBaseUrlLoader(String url) {
        this.mURL = url;
    }

    public abstract void startWorker(InnerWorker worker);

    public abstract Map<String, String> onPrepareHeaders();

    public abstract void onErrorAgent(String originUrl, String errMsg);

    public abstract boolean saveHttpResource(InputStream in);

    public abstract void onLoadFinishCallback();

    public abstract void onLoadFailedCallback(String originUrl, String errMsg);

    public void start() {
        startWorker(new InnerWorker() {
            @Override
            public void work() {
                load();
            }
        });
    }

    /**
     * The connection is disconnected in the finally block, so failure callbacks run after the
     * disconnect.
     */
    public void load() {
        HttpURLConnection connection = null;
        String errMsg;
        try {
            connection = (HttpURLConnection) new URL(mURL).openConnection();
            // Connecting may take 15 s and each read may wait 30 s. A timeout throws, and the
            // catch below turns it into a failure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Headers are asked for again on every attempt; null means no extra headers are sent.
            Map<String, String> headers = onPrepareHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                boolean saved;
                // The stream closes as soon as saveHttpResource returns, so the subclass must read
                // it fully there and not keep it.
                try (InputStream in = connection.getInputStream()) {
                    saved = saveHttpResource(in);
                }
                if (saved) {
                    // This callback runs while the connection is still open; the finally block
                    // disconnects it after the return.
                    onLoadFinishCallback();
                    return;
                }
                errMsg = "save fail";
            } else {
                // For example, a 404 response gives the message "http status 404".
                errMsg = "http status " + status;
            }
        } catch (Throwable e) {
            // Errors are caught as well as exceptions; an exception with no message gives the text
            // "null".
            errMsg = String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This point is reached only on failure, because the success path returned above.
        onErrorAgent(mURL, errMsg);
        onLoadFailedCallback(mURL, errMsg);
    }
}
