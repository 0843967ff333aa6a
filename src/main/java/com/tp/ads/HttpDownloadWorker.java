/*
 * Performs one HTTP download for a RangedDownloadTask and routes every outcome back through that
 * task's callbacks. It resumes with a Range header when the task already has a start position.
 * Otherwise it takes the total size from Content-Length, and it stops when that size is not
 * positive. RangedDownloadTask.saveToFile writes the body, and its result code selects success,
 * retry or save error. HTTP failures, timeouts and thrown errors each map to onError or
 * onConnectTimeout with an AdError code.
 */
package com.tp.ads;

import android.util.Log;

import com.tp.adx.open.AdError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Http下载线程
 */

public class HttpDownloadWorker extends BaseTask {

    /**
     * Shared task whose positions, sizes, times and result this worker reads and writes while
     * downloading.
     */
    public final RangedDownloadTask task;

    public HttpDownloadWorker(RangedDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void download(String url) {
        // Stamped before connecting, so costTime below includes connection setup.
        task.startTime = System.currentTimeMillis();
        HttpURLConnection httpConnection = null;
        try {
            Log.i("i", "REQUEST URL: " + url);
            httpConnection = (HttpURLConnection) new URL(url).openConnection();
            // Set before getContentLength below, which already connects.
            httpConnection.setConnectTimeout(60000);
            //设置不自动处理重定向
            httpConnection.setInstanceFollowRedirects(false);
            // When resuming, downloadSize keeps the value the task already holds, and only a fresh
            // download reads it from the server. For example, startPos 4096 sends "bytes=4096-".
            if (task.startPos > 0) {// 表明正在断点续传
                Log.i("i", "Range: startPos -> " + task.startPos + "  ,  endPos -> " + task.downloadSize);
                httpConnection.setRequestProperty("Range", "bytes=" + task.startPos + "-");
            } else {
                task.downloadSize = httpConnection.getContentLength();
            }

            // getContentLength returns -1 when the header is absent, so a fresh download from a
            // server that omits it stops here with code 10000.
            if (task.downloadSize <= 0) {
                Log.e("i", "downloadSize <= 0!");
                task.onError(new AdError(10000, "downloadSize <= 0"));
                return;
            }
            httpConnection.connect();
            int status = httpConnection.getResponseCode();
            // Both 200 and 206 are accepted, since a server may answer a Range request with the
            // whole body.
            if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL) {
                InputStream in = httpConnection.getInputStream();
                // Progress is reported once, before saving, with the resume offset and the total
                // size.
                if (RangedDownloadTask.getListener(task) != null) {
                    RangedDownloadTask.getListener(task).onProgress(RangedDownloadTask.getRecord(task),
                            task.startPos, task.downloadSize);
                }
                // The returned code drives the branch below: 1 means success, 2 or 3 means retry,
                // and anything else is a save failure.
                task.downloadResult = RangedDownloadTask.saveToFile(task, task.savePath, in);

                if (in != null) {
                    in.close();
                }

                task.endTime = System.currentTimeMillis();
                // Measured from the stamp taken at entry, so it covers both connecting and saving.
                RangedDownloadTask.getRecord(task).costTime = task.endTime - task.startTime;
                if (task.downloadResult == 1) {
                    Log.d("i", "download success --> " + task.savePath);
                    task.onSuccess();
                } else if (task.downloadResult == 2 || task.downloadResult == 3) {
                    task.onRetry();
                } else {
                    Log.d("i", "download fail --> " + task.savePath);
                    // The task's save status is embedded in the message to tell save failures
                    // apart.
                    task.onSaveError(new AdError(10000, "Save fail!(" + RangedDownloadTask.getSaveStatus(task) + ")"));
                }
            } else {
                Log.e("i", "http respond status code is " + status + " ! url=" + url);
                task.onError(new AdError(10001, httpConnection.getResponseMessage()));
            }

        } catch (SocketTimeoutException e) {
            // Read timeouts get code 20001, distinct from the generic 10000 used on the other
            // paths.
            task.onError(new AdError(20001, e.getMessage()));
            Log.e("i", e.toString());
        } catch (ConnectTimeoutException e) {
            // Connect timeouts go to the task's own handler instead of onError.
            task.onConnectTimeout(e);
        } catch (OutOfMemoryError e) {
            // Errors, out-of-memory included, are caught so the task still gets an onError
            // callback. A null message falls back to a fixed text.
            System.gc();
            Log.e("i", e.toString());
            task.onError(new AdError(10000, e.getMessage() != null ? e.getMessage() : "Http connect error!"));
        } catch (StackOverflowError e) {
            System.gc();
            Log.e("i", e.toString());
            task.onError(new AdError(10000, e.getMessage() != null ? e.getMessage() : "Http connect error!"));
        } catch (Error e) {
            System.gc();
            Log.e("i", e.toString());
            task.onError(new AdError(10000, e.getMessage() != null ? e.getMessage() : "Http connect error!"));
        } catch (Exception e) {
            Log.e("i", e.toString());
            task.onError(new AdError(10000, e.getMessage() != null ? e.getMessage() : "Http connect error!"));
        } finally {
            if (null != httpConnection) {
                // Runs on every path, including the early return when the size is not positive.
                httpConnection.disconnect();
            }
        }
    }
}
