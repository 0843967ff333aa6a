/*
 * These tests drive TapTapRewardVideo through its load, show, bidding and error paths under
 * Robolectric. One AdEvents object serves as both the load listener and the show listener, so
 * every callback lands in one ordered list that each test compares at the end. TapAdNative is
 * steered through static calls (setBidPrice, failNextLoad), and the player dialog is driven by
 * clicking its views by tag. setUp resets the bid price to zero and registers the activity with
 * GlobalTradPlus before each test, because both are static state shared across tests.
 */
package com.tradplus.ads.taptap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tradplus.ads.base.GlobalTradPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TapTapRewardVideoTest {

    private final AdEvents events = new AdEvents();
    private final TapTapRewardVideo reward = new TapTapRewardVideo();
    /**
     * Copied into a HashMap so the map is mutable, unlike the Map.of it is built from.
     */
    private final Map<String, Object> userParams = new HashMap<>(Map.of("user_id", "u1", "custom_data", "c1"));
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        // A zero price is the baseline that aPriceOfZeroFailsTheBidUnlessInTestMode relies on to
        // see the bid fail.
        TapAdNative.setBidPrice(0);
        reward.setLoadAdapterListener(events);
        reward.setShowListener(events);
    }

    /**
     * Clicks the view with the given tag inside the most recently shown dialog, which holds the
     * player after showAd. It throws a NullPointerException if no dialog is showing or no view has
     * that tag.
     */
    private void tap(String tag) {
        Dialog player = ShadowDialog.getLatestDialog();
        player.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    @Test
    public void aVideoWatchedToTheEndIsRewardedOnClose() {
        reward.loadCustomAd(activity, userParams, AdEvents.tpParams("3001"));
        reward.showAd();
        tap("video");
        // Advancing the main looper by the full video length lets playback finish, so "end" and
        // "reward" come before the close.
        ShadowLooper.idleMainLooper(TapRewardVideoAd.VIDEO_MS, TimeUnit.MILLISECONDS);
        tap("close");
        assertEquals(List.of("loaded", "shown", "start", "clicked", "end", "reward", "closed"), events.list);
        // Reads the private request of the network ad to check that user_id and custom_data
        // reached it as userId and extra1.
        Object request = ReflectionHelpers.getField(reward.getNetworkObjectAd(), "request");
        assertEquals("u1|c1", ReflectionHelpers.getField(request, "userId") + "|" + ReflectionHelpers.getField(request, "extra1"));
    }

    @Test
    public void aSkippedVideoIsRewardedOnlyWithAlwaysReward() {
        reward.loadCustomAd(activity, userParams, AdEvents.tpParams("3001"));
        reward.showAd();
        tap("skip");
        tap("close");
        // The second adapter reports into the same events list, so the expected list holds both
        // runs back to back. Only the run with always_reward set to "1" gets "reward" after a
        // skip.
        TapTapRewardVideo always = new TapTapRewardVideo();
        always.setLoadAdapterListener(events);
        always.setShowListener(events);
        always.loadCustomAd(activity, userParams, AdEvents.tpParams("3001", "always_reward", "1"));
        always.showAd();
        tap("skip");
        tap("close");
        assertEquals(List.of("loaded", "shown", "start", "skip", "closed", "loaded", "shown", "start", "skip", "reward", "closed"), events.list);
    }

    @Test
    public void aWonBidReusesTheAdAndShowSendsTheWinNotice() {
        TapAdNative.setBidPrice(120);
        // A price of 120 shows up as "bid:120.0". The following loadCustomAd reports "loaded"
        // without a second "bid" entry.
        reward.getC2SBidding(activity, userParams, AdEvents.tpParams("3001"), events);
        reward.loadCustomAd(activity, userParams, AdEvents.tpParams("3001"));
        reward.showAd();
        TapRewardVideoAd ad = (TapRewardVideoAd) reward.getNetworkObjectAd();
        assertEquals(Map.of("expect_cost_price", 120, "highest_loss_price", 120), ad.winNotice);
        // The second argument "3.5" becomes win_price 350, that is, the price times 100.
        reward.setLossNotifications("5", "3.5", "");
        assertEquals(Map.of("win_price", 350, "lose_reason", 1, "adn_id", 2), ad.lossNotice);
        // The ad is only shown here, so no "end", "reward" or "closed" follows "start".
        assertEquals(List.of("bid:120.0", "loaded", "shown", "start"), events.list);
    }

    @Test
    public void aPriceOfZeroFailsTheBidUnlessInTestMode() {
        // At price zero the bid fails with an empty code, giving "bidFailed::" followed by the
        // message. With test_mode set to "1", the same call bids 2.0.
        reward.getC2SBidding(activity, null, AdEvents.tpParams("3001"), events);
        new TapTapRewardVideo().getC2SBidding(activity, null, AdEvents.tpParams("3001", "test_mode", "1"), events);
        assertEquals(List.of("bidFailed::ecpmLevel is Empty", "bid:2.0"), events.list);
    }

    @Test
    public void loadAndShowErrorsReachTheListeners() {
        // Showing before any load reports "error". Loading with null tpParams reports "failed".
        reward.showAd();
        reward.loadCustomAd(activity, null, null);
        // The queued failure makes the next load fail. The load after it succeeds.
        TapAdNative.failNextLoad(40001, "no fill");
        reward.loadCustomAd(activity, null, AdEvents.tpParams("3001"));
        reward.loadCustomAd(activity, null, AdEvents.tpParams("3001"));
        // Showing on a finished activity reports "error".
        activity.finish();
        reward.showAd();
        // With no activity registered in GlobalTradPlus, the load fails even though an activity is
        // passed in.
        GlobalTradPlus.getInstance().setActivity(null);
        reward.loadCustomAd(activity, null, AdEvents.tpParams("3001"));
        assertEquals(List.of("error", "failed", "failed", "loaded", "error", "failed"), events.list);
    }
}
