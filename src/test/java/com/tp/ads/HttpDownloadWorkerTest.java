/*
 * Runs HttpDownloadWorker against an AdHost on a fresh Backend. It checks a full download, a
 * resumed one that sends a Range header, and three failures with distinct error codes. The
 * listener notes only success and the last error. Results are asserted right after download
 * returns, with no waiting, and the host's log shows the request line the worker sent.
 */
package com.tp.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tp.adx.open.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloadWorkerTest {

    private Backend backend;
    private AdHost host;
    /**
     * 20000 bytes of a pattern repeating every 256, so a misplaced or missing range shows up in
     * the byte comparison.
     */
    private final byte[] apk = new byte[20000];
    private File file;
    private AdError error;
    private boolean succeeded;

    private final RangedDownloadTask.DownloadListener listener = new RangedDownloadTask.DownloadListener() {
        @Override
        public void onProgress(RangedDownloadTask.DownloadRecord record, long startPos, long downloadSize) {
        }

        @Override
        public void onSuccess(RangedDownloadTask.DownloadRecord record) {
            succeeded = true;
        }

        @Override
        public void onFailed(RangedDownloadTask.DownloadRecord record, AdError adError) {
            error = adError;
        }
    };

    @Before
    public void setUp() throws Exception {
        // URLs take the port the backend actually bound from backend.port().
        backend = Backend.start(0);
        host = AdHost.register(backend);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        host.put("/media/app.apk", apk);
        host.put("/media/empty.apk", new byte[0]);
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/app.apk");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RangedDownloadTask download(String path) {
        String url = "http://adx.example:" + backend.port() + path;
        RangedDownloadTask task = new RangedDownloadTask(url, file.getPath(), listener);
        new HttpDownloadWorker(task).download(url);
        return task;
    }

    @Test
    public void aFreshDownloadTakesTheLengthAndSavesTheFile() throws Exception {
        RangedDownloadTask task = download("/media/app.apk");
        assertTrue(succeeded);
        // A fresh task takes its downloadSize from the length of the response.
        assertEquals(apk.length, task.downloadSize);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("GET /media/app.apk", host.received.get(0));
    }

    @Test
    public void aResumedDownloadAsksForTheRestWithRange() throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(apk, 7000));
        String url = "http://adx.example:" + backend.port() + "/media/app.apk";
        RangedDownloadTask task = new RangedDownloadTask(url, file.getPath(), listener);
        // Setting startPos to the 7000 bytes already on disk and downloadSize to the full length
        // makes the worker request bytes=7000- and append the remaining 13000.
        task.startPos = 7000;
        task.downloadSize = apk.length;
        new HttpDownloadWorker(task).download(url);
        assertTrue(succeeded);
        assertEquals("GET /media/app.apk Range: bytes=7000-", host.received.get(0));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aMissingFileAZeroLengthAndATimeoutFailWithTheirOwnCodes() {
        // A path the host lacks fails with 10001, and an empty body fails with 10000 and the
        // downloadSize <= 0 message. The tptimeout URL, whose connect times out, fails with 20001
        // and still has its connection disconnected.
        download("/media/gone.apk");
        assertEquals(10001, error.getErrorCode());
        download("/media/empty.apk");
        assertEquals(10000, error.getErrorCode());
        assertEquals("downloadSize <= 0", error.getErrorMsg());

        // Cleared first so a value left by an earlier run cannot pass the check.
        System.clearProperty("tptimeout.released");
        RangedDownloadTask task = new RangedDownloadTask("tptimeout://adx.example/app.apk", file.getPath(), listener);
        new HttpDownloadWorker(task).download("tptimeout://adx.example/app.apk");
        assertEquals(20001, error.getErrorCode());
        assertEquals("true", System.getProperty("tptimeout.released"));
        assertTrue(!succeeded);
    }
}
