/*
 * These tests cover TapTapSplash's waterfall and bidding paths. The splash is loaded into a
 * FrameLayout that is set as the activity's content and handed to the adapter as its container,
 * and AdEvents records the callbacks in call order. The bidding tests check that a load after a
 * bid reuses the ad already fetched, and that win and loss notices land on the TapSplashAd. The
 * static bid price is reset in setUp, and a failure left queued by failNextLoad is overwritten at
 * the end of the test that leaves it unused.
 */
package com.tradplus.ads.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tradplus.ads.base.GlobalTradPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapTapSplashTest {

    private final AdEvents events = new AdEvents();
    private final TapTapSplash splash = new TapTapSplash();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        TapAdNative.setBidPrice(0);
        // The container is made the activity's content so the splash views sit inside the running
        // activity.
        container = new FrameLayout(activity);
        activity.setContentView(container);
        splash.setLoadAdapterListener(events);
        splash.setShowListener(events);
        splash.setAdContainerView(container);
    }

    @Test
    public void waterfallLoadShowsTheSplashAndClosesOnce() {
        splash.loadCustomAd(activity, null, AdEvents.tpParams("2001"));
        splash.showAd();
        // The first child is the ad view, and clicking it gives "clicked". The skip click and the
        // later SHOW_MS timeout together must still yield one "closed".
        container.getChildAt(0).performClick();
        container.findViewWithTag("skip").performClick();
        ShadowLooper.idleMainLooper(TapSplashAd.SHOW_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events.list);
        // Without a bid, no win notice is set on the ad.
        assertNull(((TapSplashAd) splash.getNetworkObjectAd()).winNotice);

        // clean removes the splash view from the container.
        splash.clean();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aWonBidReusesTheLoadedAdAndSendsTheWinNotice() {
        TapAdNative.setBidPrice(350);
        splash.getC2SBidding(activity, null, AdEvents.tpParams("2001"), events);
        // This failure is never consumed, which shows that the load after the bid does not fetch
        // again. A fetch would have reported "failed".
        TapAdNative.failNextLoad(1, "not asked again");
        splash.loadCustomAd(activity, null, AdEvents.tpParams("2001"));
        splash.showAd();
        ShadowLooper.idleMainLooper(TapSplashAd.SHOW_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of("bid:350.0", "loaded", "shown", "closed"), events.list);
        TapSplashAd ad = (TapSplashAd) splash.getNetworkObjectAd();
        assertEquals(Map.of("expect_cost_price", 350, "highest_loss_price", 350), ad.winNotice);
        // Overwrites the unconsumed failure so it does not carry into another test through
        // TapAdNative's static state.
        TapAdNative.failNextLoad(0, null);
    }

    @Test
    public void aLostBidSendsTheLossNotice() {
        TapAdNative.setBidPrice(350);
        // This first call comes before any ad exists. Only the notice on the loaded ad is checked,
        // where "1.2" became win_price 120.
        splash.setLossNotifications("5", "1.2", "");
        splash.getC2SBidding(activity, null, AdEvents.tpParams("2001"), events);
        splash.loadCustomAd(activity, null, AdEvents.tpParams("2001"));
        splash.setLossNotifications("5", "1.2", "");
        TapSplashAd ad = (TapSplashAd) splash.getNetworkObjectAd();
        assertEquals(Map.of("win_price", 120, "lose_reason", 1, "adn_id", 2), ad.lossNotice);
    }

    @Test
    public void aPriceOfZeroFailsTheBidUnlessInTestMode() {
        splash.getC2SBidding(activity, null, AdEvents.tpParams("2001"), events);
        new TapTapSplash().getC2SBidding(activity, null, AdEvents.tpParams("2001", "test_mode", "1"), events);
        assertEquals(List.of("bidFailed::ecpmLevel is Empty", "bid:2.0"), events.list);
    }

    @Test
    public void badParamsMissingActivityAndLoadErrorsFailTheLoad() {
        // Trace: empty tpParams gives "failed", and a queued load error gives "failed". A failed
        // bid reports its code and message as "bidFailed:40001:no fill". A missing global activity
        // gives "failed", and showing with nothing loaded gives "error".
        splash.loadCustomAd(activity, null, new HashMap<>());
        TapAdNative.failNextLoad(40001, "no fill");
        splash.loadCustomAd(activity, null, AdEvents.tpParams("2001"));
        TapTapSplash bidder = new TapTapSplash();
        TapAdNative.failNextLoad(40001, "no fill");
        bidder.getC2SBidding(activity, null, AdEvents.tpParams("2001"), events);
        GlobalTradPlus.getInstance().setActivity(null);
        splash.loadCustomAd(activity, null, AdEvents.tpParams("2001"));
        splash.showAd();
        assertEquals(List.of("failed", "failed", "bidFailed:40001:no fill", "failed", "error"), events.list);
        // After these failures the adapter holds no network ad.
        assertSame(null, splash.getNetworkObjectAd());
    }
}
