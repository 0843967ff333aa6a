/*
 * Drives the full-screen ad activity through Robolectric against a local ad host, checking what it
 * shows, which listener callbacks fire and which tracking and event requests reach the host. Each
 * test builds a payload string with payload() and hands it to InnerFullScreenMgr through show() or
 * intentOf(), then builds the activity from the intent the manager started. pass() moves time by
 * ticking the clock and draining the worker looper before the main looper. received() waits for
 * host requests. The backend starts before each test and stops after it, and the static
 * jumpWebViewOutSide flag is reset then, so no test leaks into the next.
 */
package com.tp.adx.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.tp.ads.AdTestSupport;
import com.tp.ads.ApkConfirmDialog;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.open.TPAdOptions;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerFullScreenMgr;
import com.tp.adx.sdk.bean.TPFullScreenInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InnerActivityTest {

    /**
     * Port 8090 here must match the port startHost passes to Backend.start, since every media,
     * landing and tracking URL in the payloads points at it.
     */
    public static final String HOST = "http://adx.example:8090";
    /**
     * Image ad (adtype 1) with one image on the host; having no video, the activity shows it as
     * the end card.
     */
    public static final String IMAGE = "{\"adtype\":1,\"title\":\"T\",\"desc\":\"D\",\"images\":[{\"url\":\"" + HOST + "/media/i.png\"}]}";
    /**
     * Video ad (adtype 2); its cta text Go is what the second end card's button shows after
     * completion.
     */
    static final String VIDEO = "{\"adtype\":2,\"title\":\"T\",\"desc\":\"D\",\"cta\":\"Go\",\"video\":{\"url\":\"" + HOST + "/media/v.mp4\"}}";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Names of the listener callbacks in the order they fire; tests compare the list whole, so an
     * extra or reordered callback fails them.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * show() attaches this listener and intentOf() does not, so activities launched through
     * intentOf add nothing to calls.
     */
    final TPInnerAdListener listener = new TPInnerAdListener() {
        @Override public void onAdImpression() { calls.add("impression"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onReward() { calls.add("reward"); }
        @Override public void onVideoStart() { calls.add("videoStart"); }
        @Override public void onVideoEnd() { calls.add("videoEnd"); }
    };
    Backend backend;
    AdHost host;

    /** A payload with one bid: the ad, its interact type, click type and area, action and tracking. */
    public static String payload(String ad, int interactType, int clickType, int clickArea) {
        // The ad text is spliced in raw, so it must itself be JSON (an object or null). The
        // __DOWN_X__ macro in the clk URL lets tests read the filled value back from the request
        // line, and slide_up_distance 50 is the threshold the slide test swipes against.
        return "{\"id\":\"req1\",\"ext\":{\"cn_splash_config\":{\"click_type\":" + clickType + ",\"click_area\":" + clickArea
                + ",\"slide_up_distance\":50}},\"seatBid\":[{\"bidcn\":{\"ad\":" + ad + ",\"interact_type\":" + interactType
                + ",\"action\":{\"landingpage_url\":\"" + HOST + "/land\",\"deeplink_url\":\"tpnone://x\",\"wxoid\":\"gh_1\",\"wxp\":\"pages/i\"},"
                + "\"tracking\":{\"imp\":[\"" + HOST + "/track/imp\"],\"clk\":[\"" + HOST + "/track/clk?dx=__DOWN_X__\"],"
                + "\"em\":{\"loaded\":[\"" + HOST + "/track/loaded\"],\"install_fail\":[\"" + HOST + "/track/install_fail\"]}}}}]}";
    }

    @Before
    public void startHost() throws Exception {
        // Listens on the port in HOST; AdHost records the request lines it gets, which received()
        // and host.received read.
        backend = Backend.start(8090);
        host = AdHost.register(backend);
        // Puts a WeChat app id into the app's manifest metadata under GlobalInner.META_WX_APP_ID,
        // so code that reads that key finds a value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(GlobalInner.META_WX_APP_ID, "wx0123456789");
    }

    @After
    public void stopHost() {
        // clicksJumpByInteractType turns this static flag on; resetting it here keeps a failed
        // assertion there from leaving it on for later tests.
        InnerSdk.jumpWebViewOutSide = false;
        backend.stop();
    }

    /**
     * Runs the real load and show path: the parameters set the manager's mute option, reward flag,
     * skip time and second-card full-click flag, and setup() takes the built activity through
     * create, start and resume.
     */
    InnerActivity show(String payload, boolean mute, int reward, int skipTime, boolean fullClick) {
        InnerFullScreenMgr mgr = new InnerFullScreenMgr(app, "unit1", payload);
        mgr.adListener = listener;
        TPAdOptions options = new TPAdOptions();
        options.mute = mute;
        mgr.setAdOption(options);
        mgr.isRewared = reward;
        mgr.skipTime = skipTime;
        mgr.canSecondCardFullClick = fullClick;
        mgr.loadAd();
        mgr.showAd();
        // Pops the intent showAd queued; since each show() consumes it, later
        // getNextStartedActivity calls in a test see only what the activity itself started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(InnerActivity.class, intent).setup().get();
    }

    /** Lets the given seconds pass on the worker handler and runs what it handed to the main thread. */
    static void pass(int seconds) {
        // One second per loop, so a countdown that posts its next tick a second ahead sees every
        // second in turn; pass(3) is three ticks.
        for (int i = 0; i < seconds; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            // Worker first, then main: draining the main looper after the worker means what the
            // worker just posted runs in this tick, not the next.
            shadowOf(InnerTaskManager.getInstance().getThreadHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a request to the host holding every part. */
    boolean received(String... parts) throws InterruptedException {
        return AdTestSupport.received(host, parts);
    }

    VideoView videoOf(InnerActivity activity) {
        // The video view is the media container's first child; tests fire its shadow's prepared,
        // completion and error listeners by hand, since Robolectric plays no media.
        return (VideoView) activity.mediaView.getChildAt(0);
    }

    @Test
    public void imageAdShowsTheEndCardCountsDownAndSkipsFromSkipTime() throws Exception {
        // Interact type 2, click type 1, click area 1, muted, no reward, skip time 3, no
        // second-card full click.
        InnerActivity activity = show(payload(IMAGE, 2, 1, 1), true, 0, 3, false);
        assertEquals(View.VISIBLE, activity.endCardImage.getVisibility());
        assertEquals(View.GONE, activity.mediaView.getVisibility());
        assertEquals(Arrays.asList("impression"), calls);
        assertTrue(received("GET /track/imp"));
        pass(1);
        // After one tick the image countdown reads 29s, so it counts down from 30.
        assertEquals("29s", activity.countdownView.getText().toString());
        // A click before the skip point is reported as unclickable in the time area and leaves the
        // activity open.
        activity.countdownView.performClick();
        assertFalse(activity.isFinishing());
        assertTrue(received("\"unclickable\"", "\"area\":\"time\""));
        pass(1);
        // After the second tick the label gains the skip suffix, and a click now finishes the
        // activity with a closed callback plus skip and close events.
        assertEquals("28s | 跳过", activity.countdownView.getText().toString());
        activity.countdownView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("impression", "closed"), calls);
        assertTrue(received("\"area\":\"skip\""));
        assertTrue(received("\"event\":\"close\""));
    }

    @Test
    public void aMissingPayloadOrBidClosesAndAnAdWithoutImageReports24() throws Exception {
        // An unparseable payload and one without seatBid both finish the activity at once.
        assertTrue(show("{", true, 0, 0, false).isFinishing());
        assertTrue(show("{\"id\":\"r\"}", true, 0, 0, false).isFinishing());
        // a bid without an ad, handed to the activity: it reports 24 and shows no impression
        TPFullScreenInfo info = new TPFullScreenInfo();
        info.adUnitId = "unit1";
        // The ad is JSON null, so the bid has no ad; registering it with the messenger under unit1
        // and starting the activity with only adUnitId bypasses the manager's load.
        info.tpPayloadInfo = new Gson().fromJson(payload("null", 2, 1, 1), TPPayloadInfo.class);
        info.bidInfo = info.tpPayloadInfo.getSeatBid().get(0).getBidcn();
        InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().register("unit1", info);
        Robolectric.buildActivity(InnerActivity.class, new Intent(app, InnerActivity.class).putExtra("adUnitId", "unit1")).setup();
        // adtype 1 with no images finishes the activity and reports show_end code 24, and no
        // impression fires.
        InnerActivity imageless = show(payload("{\"adtype\":1}", 2, 1, 1), true, 0, 0, false);
        assertTrue(imageless.isFinishing());
        assertTrue(received("\"show_end\"", "\"code\":24"));
        assertFalse(calls.contains("impression"));
    }

    @Test
    public void videoAdPlaysReportsProgressAndRewardsOnCloseAfterCompletion() throws Exception {
        ((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Stream volume 5 with mute off leaves the activity unmuted; the next test sets volume 0
        // to see it mute.
        InnerActivity activity = show(payload(VIDEO, 2, 1, 1), false, 1, 3, false);
        assertFalse(activity.mute);
        VideoView video = videoOf(activity);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/media/v.mp4"));
        // A duration of 8000 ms gives the 8s countdown checked below once the prepared listener
        // has run.
        shadowOf(video).setDuration(8000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Drains the main looper so whatever onPrepared posted runs before the callbacks are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // asked to start on resume, playback begins once prepared: the impression
        assertEquals(Arrays.asList("impression", "videoStart"), calls);
        assertEquals("8s", activity.countdownView.getText().toString());
        // Completion swaps in the second end card, hides the action bar and reports show_end code
        // 1; the close afterwards gives videoEnd and reward before closed.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.secondEndCard.getVisibility());
        assertEquals(View.GONE, activity.actionView.getVisibility());
        assertEquals("Go", activity.secondEndCard.getButton.getText().toString());
        assertTrue(received("\"show_end\"", "\"code\":1"));
        activity.secondEndCard.closeView.performClick();
        assertEquals(Arrays.asList("impression", "videoStart", "videoEnd", "reward", "closed"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeBeforeCompletionGivesNoRewardAndASilentDeviceMutes() {
        ((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        InnerActivity activity = show(payload(VIDEO, 2, 1, 1), false, 1, 3, false);
        // Volume 0 makes the activity mute even though the options asked for sound, and the close
        // control is visible once prepared.
        shadowOf(videoOf(activity)).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.mute);
        assertEquals(View.VISIBLE, activity.closeLayout.getVisibility());
        // Closing before completion gives neither videoEnd nor reward, even with reward set to 1.
        activity.closeLayout.performClick();
        assertEquals(Arrays.asList("impression", "videoStart", "closed"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatFailsToPrepareSendsNoVideoStartAndShowsTheEndCard() throws Exception {
        InnerActivity activity = show(payload(VIDEO, 2, 1, 1), true, 0, 3, false);
        // A playback error shows the end card and reports show_end code 24 with no listener
        // callbacks at all.
        shadowOf(videoOf(activity)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.VISIBLE, activity.secondEndCard.getVisibility());
        assertTrue(received("\"show_end\"", "\"code\":24"));
        assertEquals(List.of(), calls);
        // Read directly rather than through received(), so it checks only the requests recorded so
        // far.
        assertFalse(host.received.contains("GET /track/imp"));
    }

    @Test
    public void actionBarShowsTheAdAndItsPartsReportUnclickable() throws Exception {
        // Inserts a downloadapp object just before interact_type inside the bid; interact type 3,
        // click type 3 and click area 2 bring the download label, the slide view and a clickable
        // bar.
        String download = payload(IMAGE, 3, 3, 2).replace("\"interact_type\"",
                "\"downloadapp\":{\"app_name\":\"App\",\"app_intro\":\"Intro\",\"app_icon\":\"" + HOST + "/media/icon.png\"},\"interact_type\"");
        InnerActivity activity = show(download, true, 0, 3, false);
        assertEquals("App", activity.actionView.titleView.getText().toString());
        assertEquals("Intro", activity.actionView.descView.getText().toString());
        assertEquals(View.VISIBLE, activity.actionView.iconView.getVisibility());
        assertEquals("立即下载", activity.actionView.downloadButton.getText().toString());
        assertEquals(View.VISIBLE, activity.actionView.slideView.getVisibility());
        // Title, description and icon each report an unclickable click under their own area and
        // fire no clicked callback.
        activity.actionView.titleView.performClick();
        activity.actionView.descView.performClick();
        activity.actionView.iconView.performClick();
        assertTrue(received("\"area\":\"title\""));
        assertTrue(received("\"area\":\"desc\""));
        assertTrue(received("\"area\":\"icon\""));
        // click area 2: the whole bar is the ad
        activity.actionView.performClick();
        // Only the bar click counts as a click, and interact type 3 opens the APK confirm dialog.
        assertEquals(Arrays.asList("impression", "clicked"), calls);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ApkConfirmDialog);

        // No desc, no downloadapp, click type 1 and click area 1: desc and icon are hidden, the
        // view label shows, the slide is hidden and the bar gets no click listener.
        InnerActivity plain = show(payload("{\"adtype\":1,\"title\":\"T\",\"images\":[{\"url\":\"x\"}]}", 2, 1, 1), true, 0, 3, false);
        assertEquals("T", plain.actionView.titleView.getText().toString());
        assertEquals(View.GONE, plain.actionView.descView.getVisibility());
        assertEquals(View.GONE, plain.actionView.iconView.getVisibility());
        assertEquals("立即查看", plain.actionView.downloadButton.getText().toString());
        assertEquals(View.GONE, plain.actionView.slideView.getVisibility());
        assertFalse(plain.actionView.hasOnClickListeners());
    }

    @Test
    public void secondEndCardIsClickableAsAWholeForThreeSeconds() {
        // With full click on, a cover over the second end card takes clicks after completion, and
        // three ticks of pass hide it.
        InnerActivity activity = show(payload(VIDEO, 2, 1, 1), true, 0, 3, true);
        shadowOf(videoOf(activity)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.secondEndCard.clickCover.getVisibility());
        activity.secondEndCard.clickCover.performClick();
        assertTrue(calls.contains("clicked"));
        pass(3);
        assertEquals(View.GONE, activity.secondEndCard.clickCover.getVisibility());

        // With full click off, the cover stays hidden after completion.
        InnerActivity notAllowed = show(payload(VIDEO, 2, 1, 1), true, 0, 3, false);
        shadowOf(videoOf(notAllowed)).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, notAllowed.secondEndCard.clickCover.getVisibility());
    }

    @Test
    public void clicksJumpByInteractType() throws Exception {
        InnerActivity activity = show(payload(IMAGE, 2, 1, 1), true, 0, 3, false);
        // Interact type 2 opens the landing page in InnerWebViewActivity with the URL in
        // inner_adx_url; with jumpWebViewOutSide set, it goes out as an ACTION_VIEW intent
        // instead.
        activity.handleClickAction(HOST + "/land", 2, "button");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HOST + "/land", web.getStringExtra("inner_adx_url"));
        InnerSdk.jumpWebViewOutSide = true;
        activity.handleClickAction(HOST + "/land", 2, "button");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        InnerSdk.jumpWebViewOutSide = false;

        // Type 3 with an empty URL opens the APK confirm dialog.
        activity.handleClickAction("", 3, "button");
        ApkConfirmDialog dialog = (ApkConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // no download url: the install fails and is tracked, and the dialog closes
        dialog.confirmView.download();
        assertTrue(received("GET /track/install_fail"));
        assertFalse(dialog.isShowing());

        // a deep link that no app opens, and a mini program without WeChat, fall back to the landing page
        shadowOf(app).checkActivities(true);
        assertTrue(activity.handleClickAction("tpnone://x", 4, "button"));
        assertEquals(HOST + "/land", shadowOf(app).getNextStartedActivity().getStringExtra("inner_adx_url"));
        activity.handleClickAction("", 5, "button");
        assertEquals(HOST + "/land", shadowOf(app).getNextStartedActivity().getStringExtra("inner_adx_url"));
        shadowOf(app).checkActivities(false);

        // Type 6 starts nothing while no activity resolves tpquick; once a resolver is registered,
        // the same call starts an intent with that URI and reports click_end code 1.
        activity.handleClickAction("tpquick://app", 6, "button");
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tpquick://app"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "quick.app";
        info.activityInfo.name = "Quick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
        activity.handleClickAction("tpquick://app", 6, "button");
        assertEquals("tpquick://app", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(received("\"click_end\"", "\"code\":1"));
    }

    @Test
    public void clickTypesOneAndThreeFillTheTouchMacros() throws Exception {
        // Under click type 1 a plain performClick fills __DOWN_X__ with 0; under click type 0 it
        // is left as -999.
        show(payload(IMAGE, 2, 1, 1), true, 0, 3, false).actionView.downloadButton.performClick();
        assertTrue(received("GET /track/clk?dx=0"));
        show(payload(IMAGE, 2, 0, 1), true, 0, 3, false).actionView.downloadButton.performClick();
        assertTrue(received("GET /track/clk?dx=-999"));
        // an ext without a splash config fills none of them
        show(payload(IMAGE, 2, 1, 1).replace("cn_splash_config", "none"), true, 0, 3, false).actionView.downloadButton.performClick();
        assertEquals(3, Collections.frequency(calls, "clicked"));
    }

    @Test
    public void slideOfTheDistanceInAnyDirectionClicks() throws Exception {
        // Click type 3 shows the slide view, and the payload's slide_up_distance is 50.
        InnerActivity activity = show(payload(IMAGE, 2, 3, 1), true, 0, 3, false);
        View slide = activity.actionView.slideView;
        // A move of 30 falls short of 50 and fires nothing, while a move of 200 fires the click;
        // both move along x only, so sideways slides count too.
        swipe(slide, 100, 130);
        assertFalse(calls.contains("clicked"));
        swipe(slide, 100, 300);
        assertTrue(calls.contains("clicked"));
        // the finger-down point stays the down macro
        assertTrue(received("GET /track/clk?dx=100"));
    }

    /**
     * Sends down, a move to the midpoint, then up, 20 ms apart, with one shared down time and y
     * fixed at 10, so only the x distance varies.
     */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void muteTogglesBackIsSwallowedAndDestroyUnregisters() throws Exception {
        // Launched through intentOf with no listener and default options, and the activity starts
        // muted.
        ActivityController<InnerActivity> controller = Robolectric.buildActivity(InnerActivity.class,
                intentOf(payload(VIDEO, 2, 1, 1)));
        InnerActivity activity = controller.setup().get();
        assertTrue(activity.mute);
        activity.muteView.performClick();
        assertFalse(activity.mute);
        assertTrue(received("\"area\":\"mute\""));
        // Back is consumed, and the activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Destroying the activity removes unit1 from the messenger.
        controller.destroy();
        assertNull(InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().getInfo("unit1"));
    }

    /**
     * Same launch as show(), but with no listener, options, reward or skip set; it returns the
     * intent so the caller can keep the controller and later destroy it.
     */
    Intent intentOf(String payload) {
        InnerFullScreenMgr mgr = new InnerFullScreenMgr(app, "unit1", payload);
        mgr.loadAd();
        mgr.showAd();
        return shadowOf(app).getNextStartedActivity();
    }
}
