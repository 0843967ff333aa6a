/*
 * Tests InnerFullScreenMgr the way a caller drives it: construct it with the application, an ad
 * unit id and a payload, set the listener, load, then show. Each test starts a Backend on port
 * 8090 with an AdHost registered on it, so tracking requests are recorded in host.received. The
 * listener appends "loaded" or "failed <code>" to calls, which is a fresh list for each test
 * instance. Showing an image ad starts InnerActivity and stores the ad's details in the
 * InnerFullscreenAdMessager singleton under the ad unit id, where the test reads them back.
 */
package com.tp.adx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tp.ads.AdTestSupport;
import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPFullScreenInfo;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.InnerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InnerFullScreenMgrTest {

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> calls = new ArrayList<>();
    /**
     * Records only the two load outcomes, so calls shows exactly which one fired and in what
     * order.
     */
    final TPInnerAdListener listener = new TPInnerAdListener() {
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdLoadFailed(AdError adError) { calls.add("failed " + adError.getErrorCode()); }
    };
    Backend backend;
    AdHost host;

    @Before
    public void startHost() throws Exception {
        // The port is fixed at 8090, and stopHost stops the backend after every test, which lets
        // the next test bind the same port again.
        backend = Backend.start(8090);
        host = AdHost.register(backend);
    }

    @After
    public void stopHost() {
        backend.stop();
    }

    /**
     * The listener is set before loadAd because an image ad reports loaded during the loadAd call
     * itself; the test checks calls right after this helper returns.
     */
    InnerFullScreenMgr load(String adUnitId, String payload) {
        InnerFullScreenMgr mgr = new InnerFullScreenMgr(app, adUnitId, payload);
        mgr.adListener = listener;
        mgr.loadAd();
        return mgr;
    }

    @Test
    public void anImageAdIsReadyAtOnceAndShowStartsInnerActivityWithItsInfo() throws Exception {
        InnerFullScreenMgr mgr = load("unit2", InnerActivityTest.payload(InnerActivityTest.IMAGE, 2, 1, 1));
        assertEquals(List.of("loaded"), calls);
        assertTrue(mgr.isReady());
        // The loaded tracking request is sent off the test thread, so the test polls for it with
        // awaitMain.
        assertTrue(AdTestSupport.awaitMain(() -> host.received.contains("GET /track/loaded")));
        // These fields are set after the load and before showAd, and the info checked below
        // carries them, so showAd reads them when it is called.
        mgr.isRewared = 1;
        mgr.skipTime = 5;
        mgr.showAd();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("unit2", intent.getStringExtra("adUnitId"));
        // The info is stored by ad unit id, and assertSame shows that the manager's bid object and
        // listener are handed over as the same instances.
        TPFullScreenInfo info = InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().getInfo("unit2");
        assertSame(mgr.bidCn, info.getBidInfo());
        assertSame(listener, info.getTpInnerAdListener());
        assertEquals(1, info.getIsRewared());
        assertEquals(5, info.getSkipTime());
        // Mute is on even though this test never sets it.
        assertTrue(info.isMute());
    }

    /** The other load errors come from InnerBaseMgr.parsePayload, tested through InnerNativeMgr. */
    @Test
    public void aMalformedPayloadFailsTheLoadWith1005() {
        // A lone "{" is not valid JSON, so the load fails with 1005 and no loaded callback is
        // recorded.
        load("unit5", "{");
        assertEquals(List.of("failed 1005"), calls);
    }
}
