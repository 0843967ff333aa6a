package com.tp.ads;

import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A resumable download of one URL to a file. HttpDownloadWorker does the request and reports
 * through the on* methods; a download cut short resumes from the bytes already saved, up to
 * MAX_RETRY times.
 */
public class RangedDownloadTask {

    /**
     * Counts retries after the first attempt: at most 1 + 3 = 4 attempts before error 10000.
     */
    public static final int MAX_RETRY = 3;

    public interface DownloadListener {
        void onProgress(DownloadRecord record, long startPos, long downloadSize);

        void onSuccess(DownloadRecord record);

        void onFailed(DownloadRecord record, AdError error);
    }

    /** What a download did: its URL, file and time. */
    public static class DownloadRecord {
        public String url;
        public String savePath;
        public long costTime;
    }

    public final String url;
    public final String savePath;
    /**
     * Byte offset where the next write begins; 0 for a fresh download.
     */
    public long startPos;
    /**
     * Expected total file length, compared with the file's final length.
     */
    public long downloadSize;
    public long startTime;
    public long endTime;
    public int downloadResult;
    public int retryCount;
    private final DownloadListener listener;
    private final DownloadRecord record = new DownloadRecord();
    private String saveStatus;

    public RangedDownloadTask(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
        record.url = url;
        record.savePath = savePath;
    }

    /** Downloads on a worker thread. */
    public void start() {
        InnerWorkTaskManager.getInstance().run(new InnerWorker() {
            @Override
            public void work() {
                // Only the first attempt runs on this worker. Retries from onRetry run on the
                // thread that calls it.
                new HttpDownloadWorker(RangedDownloadTask.this).download(url);
            }
        }, Thread.NORM_PRIORITY);
    }

    public static DownloadListener getListener(RangedDownloadTask task) {
        return task.listener;
    }

    public static DownloadRecord getRecord(RangedDownloadTask task) {
        return task.record;
    }

    public static String getSaveStatus(RangedDownloadTask task) {
        return task.saveStatus;
    }

    /**
     * Writes the stream into the file from startPos on. Returns 1 when the file then holds
     * downloadSize bytes, 2 when the stream ended early, 3 when reading the stream failed, and 4
     * when the file could not be written (saveStatus tells why).
     */
    public static int saveToFile(RangedDownloadTask task, String savePath, InputStream in) {
        File file = new File(savePath);
        File dir = file.getParentFile();
        // The isDirectory check stops an existing folder from counting as a mkdirs failure, since
        // mkdirs returns false when the folder exists.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            task.saveStatus = "cannot create " + dir;
            return 4;
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Seeking to startPos keeps the bytes saved by earlier attempts.
            out.seek(task.startPos);
            byte[] buffer = new byte[8192];
            while (true) {
                int n;
                try {
                    n = in.read(buffer);
                } catch (IOException e) {
                    Log.e("i", "read fail: " + e);
                    // Returns without truncating, so the bytes written stay for a resume from the
                    // file length.
                    return 3;
                }
                if (n == -1) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            // Cuts off any bytes an older, longer file left beyond the written end.
            out.setLength(out.getFilePointer());
            // The file length is compared, not the bytes read: with startPos 1000 and 500 bytes
            // read, the file holds 1500.
            return out.length() == task.downloadSize ? 1 : 2;
        } catch (IOException e) {
            // getMessage may be null; valueOf turns it into "null".
            task.saveStatus = String.valueOf(e.getMessage());
            return 4;
        }
    }

    public void onSuccess() {
        listener.onSuccess(record);
    }

    /** Resumes from the saved length, or fails once MAX_RETRY retries are used. */
    public void onRetry() {
        // retryCount counts retries already made, so the fourth onRetry call fails.
        if (retryCount >= MAX_RETRY) {
            onError(new AdError(10000, "download retry limit"));
            return;
        }
        retryCount++;
        // Resumes from what is on disk, so bytes kept after a failed read are not fetched again.
        startPos = new File(savePath).length();
        // Runs on the calling thread, not through start's worker.
        new HttpDownloadWorker(this).download(url);
    }

    public void onSaveError(AdError error) {
        onError(error);
    }

    public void onConnectTimeout(ConnectTimeoutException e) {
        onError(new AdError(20002, "connect timeout: " + e.getMessage()));
    }

    public void onError(AdError error) {
        listener.onFailed(record, error);
    }
}
