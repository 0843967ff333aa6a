/*
 * Checks ResourceStore's video cache through a payload whose URLs point at an AdHost on a fresh
 * Backend. A finished download lands in the cache, and later starts are answered from it. A failed
 * download reaches the callback with an error and caches nothing. The callback counts successes
 * and keeps the last error; the first result comes through the main looper, so the tests wait with
 * AdTestSupport.awaitMain.
 */
package com.tp.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.bean.TPPayloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResourceStoreTest {

    private Backend backend;
    private AdHost host;
    private TPPayloadInfo.SeatBid.BidCn bidCn;
    private int successes;
    private AdError error;

    private final VideoDownloader.DownloadCallback callback = new VideoDownloader.DownloadCallback() {
        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onError(AdError adError) {
            error = adError;
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        host = AdHost.register(backend);
        bidCn = AdTestSupport.payload(backend.port()).getSeatBid().get(0).getBidcn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anAdVideoIsDownloadedIntoTheCacheAndThenServedFromIt() throws Exception {
        byte[] video = "video bytes".getBytes();
        host.put("/media/video.mp4", video);
        String url = bidCn.getAd().getVideo().getUrl();
        // Nothing is cached yet, so openStream gives null.
        assertNull(ResourceStore.getInstance().openStream(url));

        ResourceStore.getInstance().startDownload(bidCn, callback);
        assertTrue(AdTestSupport.awaitMain(() -> successes == 1));
        try (FileInputStream in = ResourceStore.getInstance().openStream(url)) {
            assertArrayEquals(video, in.readAllBytes());
        }

        // cache hit: answered at once, with no second request
        ResourceStore.getInstance().startDownload(bidCn, callback);
        // The cache hit is counted without idling the looper.
        assertEquals(2, successes);
        assertEquals(1, host.received.size());
    }

    @Test
    public void aFailedDownloadReachesTheCallbackAs1006() throws Exception {
        // No media was put on the host, so the video URL answers 404, which the store reports as
        // code 1006 with the HTTP status in the message.
        ResourceStore.getInstance().startDownload(bidCn, callback);
        assertTrue(AdTestSupport.awaitMain(() -> error != null));
        assertEquals(1006, error.getErrorCode());
        assertEquals("http status 404", error.getErrorMsg());
        assertNull(ResourceStore.getInstance().openStream(bidCn.getAd().getVideo().getUrl()));
    }
}
