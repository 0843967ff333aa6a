/*
 * Exercises InnerSplashMgr end to end: load failures and their error codes, when an ad counts as
 * ready, what the splash view shows, the countdown and skip, video milestones, the click path of
 * each interact type, and the touch values written into click tracking. setUp writes the event URL
 * and an app id into the application's manifest metadata and serves a video and an APK from the
 * host. tearDown resets the static InnerSdk.jumpWebViewOutSide so that one test's setting does not
 * carry into the next. The shared Recorder keeps callback names in order but only the last load
 * error code, so failure tests read errorCode after each load.
 */
package com.tp.adx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tp.ads.AdTestSupport;
import com.tp.adx.open.AdError;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.open.TPAdOptions;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.ui.views.SplashContentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.AdHost;
import backend.Backend;

/**
 * The splash manager as the mediation's adapter uses it: new InnerSplashMgr(context, adUnitId,
 * payload), options and listener, loadAd(), then getSplashView() on its screen. Media, tracking
 * and events go to the ad host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerSplashMgrTest {

    /**
     * onAdLoadFailed overwrites errorCode instead of adding to calls, so a failing load leaves
     * calls unchanged.
     */
    static class Recorder extends TPInnerAdListener {
        final List<String> calls = new ArrayList<>();
        int errorCode;

        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdLoadFailed(AdError adError) { errorCode = adError.getErrorCode(); }
        @Override public void onAdImpression() { calls.add("impression"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onVideoStart() { calls.add("videoStart"); }
        @Override public void onVideoEnd() { calls.add("videoEnd"); }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final Recorder listener = new Recorder();
    Backend backend;
    AdHost host;
    /**
     * Base URL made of the example host and the backend's port; the payload's media and tracking
     * URLs and the event URL are all built from it.
     */
    String url;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        host = AdHost.register(backend);
        url = "http://adx.example:" + backend.port();
        // The bundle is the package's own metadata, changed in place, so the SDK reads these
        // values as if they came from the manifest.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString(InnerSendEventMessage.META_EVENT_URL, url + "/event");
        metaData.putString(GlobalInner.META_WX_APP_ID, "wx0123456789");
        // All-zero bytes; the tests only need these paths to answer.
        host.put("/media/v.mp4", new byte[2048]);
        host.put("/media/app.apk", new byte[1024]);
    }

    @After
    public void tearDown() {
        InnerSdk.jumpWebViewOutSide = false;
        backend.stop();
    }

    /**
     * Builds one bid. The video object is added only when adtype is 2, interactType picks the
     * click action, and clickType and clickArea go into cn_splash_config with a slide_up_distance
     * of 50. The clk URL holds three macros, which the tests see replaced as dx, uy and xa; the em
     * lists give the video milestone and install trackers.
     */
    String payload(int adtype, int interactType, int clickType, int clickArea) {
        return "{\"id\":\"req1\",\"ext\":{\"cn_splash_config\":{\"click_type\":" + clickType + ",\"click_area\":" + clickArea
                + ",\"slide_up_distance\":50}},\"seatBid\":[{\"bidcn\":{\"interact_type\":" + interactType
                + ",\"ad\":{\"adtype\":" + adtype + ",\"images\":[{\"url\":\"" + url + "/media/img.png\"}]"
                + (adtype == 2 ? ",\"video\":{\"url\":\"" + url + "/media/v.mp4\"}" : "") + "},"
                + "\"downloadapp\":{\"app_name\":\"Game\",\"app_intro\":\"A game\"},"
                + "\"action\":{\"landingpage_url\":\"https://landing.example/p\",\"deeplink_url\":\"app://open\","
                + "\"app_download_url\":\"" + url + "/media/app.apk\",\"quick_app_url\":\"hap://app/x\",\"wxoid\":\"gh_1\",\"wxp\":\"pages/i\"},"
                + "\"tracking\":{\"clk\":[\"" + url + "/track/clk?dx=__CLIENT_DOWN_X__&uy=__CLIENT_UP_Y__&xa=__X_MAX_ACC__\"],"
                + "\"imp\":[\"" + url + "/track/imp\"],\"em\":{\"video_play\":[\"" + url + "/track/v0\"],"
                + "\"video_one_half\":[\"" + url + "/track/v50\"],\"video_over\":[\"" + url + "/track/v100\"],"
                + "\"install_success\":[\"" + url + "/track/installed\"]}}}}]}";
    }

    /**
     * The options are applied through setAdOption before loadAd, so needPayload and mute take
     * effect for this load.
     */
    InnerSplashMgr load(String adUnitId, String payload, boolean needPayload, boolean mute) {
        InnerSplashMgr mgr = new InnerSplashMgr(app, adUnitId, payload);
        TPAdOptions options = new TPAdOptions();
        options.needPayload = needPayload;
        options.mute = mute;
        mgr.setAdOption(options);
        mgr.adListener = listener;
        mgr.loadAd();
        return mgr;
    }

    /**
     * Loads under unit "unit", muted and without needPayload, and waits until "loaded" is
     * recorded, so the returned ad can be shown at once.
     */
    InnerSplashMgr load(String payload) throws Exception {
        InnerSplashMgr mgr = load("unit", payload, false, true);
        assertTrue(AdTestSupport.awaitMain(() -> listener.calls.contains("loaded")));
        return mgr;
    }

    /** Puts the splash on a screen; unless counting down, the countdown is held first. */
    SplashContentView show(InnerSplashMgr mgr, boolean countDown) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashContentView view = (SplashContentView) mgr.getSplashView();
        if (!countDown) {
            // Pausing before attaching keeps the countdown from closing the splash while a test
            // clicks around in it.
            view.countDownAnimiView.animator.pause();
        }
        activity.setContentView(view);
        // Idling the main looper runs the work posted during attach, such as layout and impression
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    View find(View root, String name) {
        // Views are found by resource name, which is turned into an id through the app's
        // resources.
        return root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    /** Waits for a request to the host whose line holds every part. */
    String received(String... parts) throws Exception {
        // A one-element array carries the match out of the lambda, which may only capture
        // effectively final locals.
        String[] found = new String[1];
        AdTestSupport.awaitMain(() -> {
            for (String line : host.received) {
                boolean all = true;
                for (String part : parts) {
                    all &= line.contains(part);
                }
                if (all) {
                    found[0] = line;
                    return true;
                }
            }
            return false;
        });
        // If nothing matched in time, the message lists the parts and every received line;
        // otherwise the matching line is returned.
        assertTrue(String.join(" ", parts) + " in " + host.received, found[0] != null);
        return found[0];
    }

    /**
     * Shows an image ad with click type 1 and click area 1 and the given interact type, with the
     * countdown paused, clicks the jump button and returns the next started activity's intent.
     */
    Intent clickJumpView(int interactType) throws Exception {
        SplashContentView view = show(load(payload(1, interactType, 1, 1)), false);
        find(view, "tp_layout_action_jump").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    void fling(View view, float fromY, float toY) {
        // The events share one down time taken from the uptime clock; x stays at 100 and the move
        // lies halfway between fromY and toY.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void loadFailuresReportTheirCodes() throws Exception {
        // A null ad unit gives 1000, an empty payload 1001 and text that is not JSON 1005.
        load(null, payload(1, 2, 1, 1), false, true);
        assertEquals(1000, listener.errorCode);
        load("unit", "", false, true);
        assertEquals(1001, listener.errorCode);
        load("unit", "{not json", false, true);
        assertEquals(1005, listener.errorCode);
        // The reset ensures the next 1001 comes from the empty seatBid, not from the earlier empty
        // payload.
        listener.errorCode = 0;
        load("unit", "{\"id\":\"req1\",\"seatBid\":[]}", false, true);
        assertEquals(1001, listener.errorCode);
        received("\"event\":\"load_end\"", "\"code\":12");
        // A bid without an ad fails with 1100 and load_end code 17; the manager is then not ready,
        // getSplashView returns null, and that call posts show_end with code 14.
        InnerSplashMgr mgr = load("unit", "{\"id\":\"r\",\"seatBid\":[{\"bidcn\":{}}]}", false, true);
        assertEquals(1100, listener.errorCode);
        received("\"event\":\"load_end\"", "\"code\":17");
        assertFalse(mgr.isReady());
        assertNull(mgr.getSplashView());
        received("\"event\":\"show_end\"", "\"code\":14");
    }

    @Test
    public void needPayloadAndImageAdsAreReadyAtOnce() {
        // With needPayload a video ad is ready right after loadAd, and an image ad is ready
        // without it; by then no media request has reached the host.
        InnerSplashMgr withPayload = load("unit", payload(2, 2, 1, 1), true, true);
        assertTrue(withPayload.isReady());
        assertTrue(load("unit", payload(1, 2, 1, 1), false, true).isReady());
        assertEquals(List.of("loaded", "loaded"), listener.calls);
        assertEquals(List.of(), host.received.stream().filter(line -> line.startsWith("GET /media")).toList());
        // A click on the jump button of the needPayload ad is still reported as clicked.
        find(show(withPayload, false), "tp_layout_action_jump").performClick();
        assertTrue(listener.calls.contains("clicked"));
    }

    @Test
    public void splashViewShowsTheImageAdAndTheCountdownClosesIt() throws Exception {
        long start = SystemClock.uptimeMillis();
        // The countdown is left running here, so idling in show plays it to the end.
        SplashContentView view = show(load(payload(1, 2, 1, 1)), true);
        // An image ad with click type 1 shows the main image and the jump button, and hides the
        // media view and the slide layout; the skip label is "Skip" in the default locale.
        assertEquals(View.VISIBLE, find(view, "tp_innernative_main_image").getVisibility());
        assertEquals(View.GONE, find(view, "tp_inner_mediaview").getVisibility());
        assertEquals(View.VISIBLE, find(view, "tp_layout_action_jump").getVisibility());
        assertEquals(View.GONE, find(view, "tp_layout_action_slide").getVisibility());
        assertEquals("Skip", view.skipTextView.getText().toString());
        // the looper's clock follows the animation frames: the countdown ran its 5 seconds
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        // The countdown ending closes the splash after the impression, and a close event is
        // posted.
        assertEquals(List.of("loaded", "impression", "closed"), listener.calls);
        received("GET /track/imp");
        received("\"event\":\"close\"");
    }

    @Test
    @Config(qualifiers = "zh")
    public void skipLabelIsChineseForZhAndSkipCloses() throws Exception {
        SplashContentView view = show(load(payload(1, 2, 1, 1)), false);
        assertEquals("跳过", view.skipTextView.getText().toString());
        view.skipLayout.performClick();
        assertTrue(listener.calls.contains("closed"));
    }

    @Test
    public void videoAdShowsTheMediaViewAndMuteLabelAndBackgroundReportUnclickable() throws Exception {
        // A video ad with click type 2 shows the media view and the slide layout; the mute icon is
        // visible, and clicking it switches its background to a different drawable resource.
        SplashContentView view = show(load(payload(2, 2, 2, 1)), false);
        assertEquals(View.VISIBLE, find(view, "tp_inner_mediaview").getVisibility());
        assertEquals(View.VISIBLE, find(view, "tp_layout_action_slide").getVisibility());
        View mute = find(view, "tp_img_mute");
        assertEquals(View.VISIBLE, mute.getVisibility());
        int muted = shadowOf(mute.getBackground()).getCreatedFromResId();
        mute.performClick();
        assertFalse(muted == shadowOf(mute.getBackground()).getCreatedFromResId());
        // Clicking the ad label and the main image after the mute icon produces unclickable events
        // with areas mute, chose and background.
        find(view, "tp_tv_ad").performClick();
        find(view, "tp_innernative_main_image").performClick();
        received("\"event\":\"unclickable\"", "\"area\":\"mute\"");
        received("\"event\":\"unclickable\"", "\"area\":\"chose\"");
        received("\"event\":\"unclickable\"", "\"area\":\"background\"");
    }

    @Test
    public void videoPlaybackSendsTheVastMilestones() throws Exception {
        // The muted ad is the one driven below; the second ad is loaded unmuted, and its icon uses
        // the tp_inner_video_no_mute drawable.
        InnerSplashMgr mgr = load(payload(2, 2, 1, 1));
        // unmuted by the options: the icon shows sound on
        InnerSplashMgr loud = load("unit", payload(2, 2, 1, 1), true, false);
        int noMute = app.getResources().getIdentifier("tp_inner_video_no_mute", "drawable", app.getPackageName());
        assertEquals(noMute, shadowOf(find(show(loud, false), "tp_img_mute").getBackground()).getCreatedFromResId());

        // The player callbacks are called directly: together they send the start, halfway and
        // completion trackers, a show_end with code 24, and the videoStart and videoEnd callbacks.
        mgr.playerListener.onVideoPlayStart();
        mgr.playerListener.onVideoPlayProgress(50);
        mgr.playerListener.onVideoPlayCompletion();
        mgr.playerListener.onVideoShowFailed();
        received("GET /track/v0");
        received("GET /track/v50");
        received("GET /track/v100");
        received("\"event\":\"show_end\"", "\"code\":24");
        assertTrue(listener.calls.containsAll(List.of("videoStart", "videoEnd")));
    }

    @Test
    public void landingPageOpensInTheWebViewOrOutside() throws Exception {
        // Interact type 2 opens the landing page in InnerWebViewActivity through the inner_adx_url
        // extra, closes the splash and posts click_end with code 1.
        Intent intent = clickJumpView(2);
        assertEquals(InnerWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://landing.example/p", intent.getStringExtra("inner_adx_url"));
        assertTrue(listener.calls.contains("closed"));
        received("\"event\":\"click_end\"", "\"code\":1}");

        // With jumpWebViewOutSide set, the same click starts a browsable ACTION_VIEW intent
        // instead.
        InnerSdk.jumpWebViewOutSide = true;
        intent = clickJumpView(2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void apkDownloadPausesTheCountdownAndConfirmsTheDownload() throws Exception {
        // Interact type 3: the click pauses the countdown and shows the APK confirm view without
        // closing the splash.
        SplashContentView view = show(load(payload(1, 3, 1, 1)), false);
        listener.calls.clear();
        find(view, "tp_layout_action_jump").performClick();
        assertTrue(view.countDownAnimiView.paused);
        View confirm = find(view, "tp_view_apk_confirm");
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertFalse(listener.calls.contains("closed"));
        ArrayList<View> buttons = new ArrayList<>();
        // The confirm button is found by its text; clicking it closes the splash, fires the
        // install_success tracker and starts an intent with the package-archive type for the
        // downloaded APK.
        confirm.findViewsWithText(buttons, "立即下载", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(listener.calls.contains("closed"));
        received("GET /track/installed");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void deepLinkOpensOrFallsBackToTheLandingPage() throws Exception {
        // Interact type 4 starts the deep link; once the payload's deep link is replaced with an
        // empty string, the same click opens the landing page in the web view.
        assertEquals(Uri.parse("app://open"), clickJumpView(4).getData());
        SplashContentView view = show(load(payload(1, 4, 1, 1).replace("app://open", "")), false);
        find(view, "tp_layout_action_jump").performClick();
        assertEquals("https://landing.example/p", shadowOf(app).getNextStartedActivity().getStringExtra("inner_adx_url"));
    }

    @Test
    public void miniProgramFallsBackToTheLandingPageWithoutWeChat() throws Exception {
        // Interact type 5, the mini-program action, opens the landing page in this environment and
        // closes the splash.
        Intent intent = clickJumpView(5);
        assertEquals("https://landing.example/p", intent.getStringExtra("inner_adx_url"));
        assertTrue(listener.calls.contains("closed"));
    }

    @Test
    public void viewIntentStartsWhenAnAppHandlesIt() throws Exception {
        // Registering a resolver for the hap URL lets the ACTION_VIEW intent resolve, so interact
        // type 6 starts it and closes the splash.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "quick.app";
        handler.activityInfo.name = "quick.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/x")), handler);
        assertEquals(Uri.parse("hap://app/x"), clickJumpView(6).getData());
        assertTrue(listener.calls.contains("closed"));
    }

    @Test
    public void wholeAreaClickSendsTheTouchPositions() throws Exception {
        // Click area 2 makes the whole ad layout clickable: down at (120, 300) and up at (125,
        // 310) fill dx with the down x and uy with the up y, while xa gets -999 because no
        // acceleration is involved.
        SplashContentView view = show(load(payload(2, 2, 1, 2)), false);
        View adLayout = view.adContainer.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        adLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 300, 0));
        adLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 125, 310, 0));
        received("GET /track/clk?dx=120&uy=310&xa=-999");
    }

    @Test
    public void slideUpFarEnoughClicks() throws Exception {
        // Click type 3: a 20 px upward move stays below slide_up_distance 50 and does not click;
        // 300 px clicks, and tracking gets the down x of 100 and the up y of 200.
        SplashContentView view = show(load(payload(1, 2, 3, 1)), false);
        View slide = find(view, "tp_layout_action_slide");
        fling(slide, 500, 480);
        assertFalse(listener.calls.contains("clicked"));
        fling(slide, 500, 200);
        assertTrue(listener.calls.contains("clicked"));
        received("GET /track/clk?dx=100&uy=200&xa=-999");
    }

    @Test
    public void shakeClickSendsZeroAcceleration() throws Exception {
        // With click type 2 the same gesture on the slide layout is reported as a shake: xa is 0,
        // and dx and uy are -999.
        SplashContentView view = show(load(payload(1, 2, 2, 1)), false);
        fling(find(view, "tp_layout_action_slide"), 500, 200);
        received("GET /track/clk?dx=-999&uy=-999&xa=0");
    }
}
