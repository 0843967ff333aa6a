/*
 * Tests InnerNativeMgr along its public path: build it with an activity, an ad unit and a payload
 * from ExpressTestSupport that points media and tracking at a Backend on a free port, set a
 * listener, load, then get an express view and attach or touch it. The listener records load,
 * failure, impression and click callbacks in callbacks. The ExpressTestSupport.Recorder passed to
 * getExpressView records touches and clicks as strings. Requests are checked by waiting for one
 * whose line holds the given parts, because tracking, media and events go out off the test thread.
 */
package com.tp.adx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tp.ads.AdTestSupport;
import com.tp.ads.ExpressNativeView;
import com.tp.ads.ExpressSlideView;
import com.tp.ads.ExpressTestSupport;
import com.tp.ads.ExpressThirdPicView;
import com.tp.ads.NativeDownloadListener;
import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InnerNativeMgrTest {

    private Backend backend;
    private AdHost host;
    private Activity activity;
    private final List<String> callbacks = new ArrayList<>();
    private final ExpressTestSupport.Recorder recorder = new ExpressTestSupport.Recorder();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend take a free port, which is read back through backend.port() for
        // the payload and the event URL.
        backend = Backend.start(0);
        host = AdHost.register(backend);
        // setup() moves the activity through create, start and resume, so a view set as its
        // content is really attached.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the manifest's event URL, on this backend's port
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo
                .metaData.putString(InnerSendEventMessage.META_EVENT_URL, "http://adx.example:" + backend.port() + "/event");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The caller's part: create the manager with the payload, listen, load. */
    private InnerNativeMgr load(int templateType, int clickType, int adtype, String video, int images) throws Exception {
        // The arguments are passed on to ExpressTestSupport.payload; in these tests adtype 1 loads
        // at once, while adtype 2 waits for the named video to download.
        InnerNativeMgr mgr = new InnerNativeMgr(activity, "native-unit", ExpressTestSupport.payload(backend.port(), templateType, clickType, adtype, video, images));
        // Set before loadAd because an image ad calls onAdLoaded inside loadAd.
        mgr.adListener = new TPInnerAdListener() {
            @Override
            public void onAdLoaded() {
                callbacks.add("loaded");
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                callbacks.add("failed " + adError.getErrorCode());
            }

            @Override
            public void onAdImpression() {
                callbacks.add("impression");
            }

            @Override
            public void onAdClicked() {
                callbacks.add("clicked");
            }
        };
        mgr.loadAd();
        return mgr;
    }

    /** Waits for a request holding all the parts. */
    private boolean received(String... parts) throws InterruptedException {
        return AdTestSupport.received(host, parts);
    }

    @Test
    public void anImageAdLoadsAtOnceAndItsExpressViewShowsItsImageAndReportsTheImpressionWhenAttached() throws Exception {
        InnerNativeMgr mgr = load(1, 1, 1, null, 1);
        // "loaded" is already recorded when load returns, so image ads report it synchronously.
        assertEquals(Arrays.asList("loaded"), callbacks);
        assertNotNull(mgr.getNativeAd());

        ExpressNativeView view = mgr.getExpressView(null, recorder);
        // The impression is recorded only after attaching: before setContentView the list held
        // just "loaded".
        activity.setContentView(view);
        assertEquals(Arrays.asList("loaded", "impression"), callbacks);
        assertTrue(received("GET /track/loaded"));
        assertTrue(received("GET /track/imp"));
        // Attaching also posts a show_end event with code 1.
        assertTrue(received("\"event\":\"show_end\"", "\"code\":1}"));
        assertTrue(received("GET /media/1.png"));
    }

    @Test
    public void aVideoAdIsReadyOnceItsVideoIsDownloaded() throws Exception {
        // The host serves these bytes at that path, so the video download below succeeds.
        host.put("/media/ok.mp4", "video bytes".getBytes());
        InnerNativeMgr mgr = load(1, 1, 2, "ok.mp4", 0);
        // Right after loadAd the video is not ready yet; loaded comes only when the download
        // finishes on another thread, so the test waits for exactly one callback.
        assertFalse(mgr.vastVideoReady);
        assertTrue(AdTestSupport.awaitMain(() -> callbacks.size() == 1));
        assertEquals(Arrays.asList("loaded"), callbacks);
        assertTrue(mgr.vastVideoReady);
        // The download_end event carries the ad unit id and the request id "req-native" taken from
        // the payload.
        assertTrue(received("\"event\":\"download_end\",\"ad_unit_id\":\"native-unit\",\"request_id\":\"req-native\"", "\"code\":1,"));
        assertTrue(received("\"event\":\"load_end\"", "\"code\":1}"));
        assertTrue(received("GET /track/loaded"));
    }

    @Test
    public void aFailedVideoDownloadFailsTheLoadWith1006() throws Exception {
        // missing.mp4 was never put on the host, so the download fails: the listener gets 1006,
        // download_end reports code 18 and load_end reports code 2.
        InnerNativeMgr mgr = load(1, 1, 2, "missing.mp4", 0);
        assertTrue(AdTestSupport.awaitMain(() -> callbacks.size() == 1));
        assertEquals(Arrays.asList("failed 1006"), callbacks);
        assertFalse(mgr.vastVideoReady);
        assertTrue(received("\"event\":\"download_end\"", "\"code\":18,"));
        assertTrue(received("\"event\":\"load_end\"", "\"code\":2"));
    }

    @Test
    public void aDownloadEndReachesTheListenerWithoutAnEventSender() throws Exception {
        // With the event sender nulled, NativeDownloadListener is driven directly: onSuccess still
        // yields "loaded" and onError yields 1006, so the listener callbacks do not depend on the
        // sender; the first "loaded" comes from the load itself.
        InnerNativeMgr mgr = load(1, 1, 1, null, 0);
        mgr.innerSendEventMessage = null;
        new NativeDownloadListener(mgr, 0).onSuccess();
        new NativeDownloadListener(mgr, 0).onError(new AdError(1, "x"));
        assertEquals(Arrays.asList("loaded", "loaded", "failed 1006"), callbacks);
    }

    @Test
    public void eachMissingOrBrokenPartOfTheLoadHasItsErrorCode() throws Exception {
        // The cases, in order, are a null ad unit, an empty payload, text that is not JSON, an
        // empty seatBid, and a bid with an interact type but no ad.
        String[][] cases = {{null, "{}"}, {"unit", ""}, {"unit", "not json"}, {"unit", "{\"seatBid\": []}"},
                {"unit", "{\"seatBid\": [{\"bidcn\": {\"interact_type\": 2}}]}"}};
        for (String[] c : cases) {
            InnerNativeMgr mgr = new InnerNativeMgr(activity, c[0], c[1]);
            mgr.adListener = new TPInnerAdListener() {
                @Override
                public void onAdLoadFailed(AdError adError) {
                    callbacks.add("failed " + adError.getErrorCode());
                }
            };
            // Each failure is reported inside loadAd, so the order of callbacks matches the order
            // of the cases.
            mgr.loadAd();
        }
        assertEquals(Arrays.asList("failed 1000", "failed 1001", "failed 1005", "failed 1001", "failed 1100"), callbacks);
        // These failures also post load_end events to the event endpoint, with codes 12 and 17.
        assertTrue(received("\"event\":\"load_end\"", "\"code\":12}"));
        assertTrue(received("\"event\":\"load_end\"", "\"code\":17}"));
    }

    @Test
    public void theThreePictureTemplateShowsTheBidsImagesAndAClickAnywhereIsTrackedAndReportedAsButton() throws Exception {
        // Real PNG bytes let each image decode into a drawable; the same 4x4 image is served as
        // 1.png, 2.png and 3.png.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        for (int i = 1; i <= 3; i++) {
            host.put("/media/" + i + ".png", png.toByteArray());
        }
        ExpressNativeView view = load(5, 1, 1, "none.mp4", 3).getExpressView(null, recorder);
        // The three-picture row is the first child of the container found by the resource name
        // tp_layout_thirdpic.
        ExpressThirdPicView row = (ExpressThirdPicView) ((ViewGroup) view.findViewById(ResourceUtils.getViewIdByName(activity, "tp_layout_thirdpic"))).getChildAt(0);
        // Images arrive asynchronously, so the test waits until all three image views have
        // drawables before clicking.
        assertTrue(AdTestSupport.awaitMain(() -> row.thirdPicView1.getDrawable() != null
                && row.thirdPicView2.getDrawable() != null && row.thirdPicView3.getDrawable() != null));

        // A click on the row itself reaches the recorder with the landing URL and area "button",
        // fires onAdClicked, and sends the clk tracking and a click_start event with the same
        // area.
        row.performClick();
        assertEquals(Arrays.asList("click http://adx.example/landing 2 button"), recorder.calls);
        assertEquals(Arrays.asList("loaded", "clicked"), callbacks);
        assertTrue(received("GET /track/clk"));
        assertTrue(received("\"event\":\"click_start\"", "\"area\":\"button\""));
    }

    private ExpressSlideView slideView() throws Exception {
        // Click type 3 adds an ExpressSlideView as the last child of the express view.
        ExpressNativeView view = load(1, 3, 1, "none.mp4", 0).getExpressView(null, recorder);
        return (ExpressSlideView) view.getChildAt(view.getChildCount() - 1);
    }

    /**
     * One gesture as three events: down at the start, a move to the midpoint, then up at the end,
     * 10 ms apart.
     */
    private void fling(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void anUpwardFlingOfTheSlideDistanceInteractsAndTheSlideButtonReportsButton() throws Exception {
        ExpressSlideView slideView = slideView();
        // 99 px up at density 1 is below the 100 dp of the payload, and sideways travel does not
        // count: only the touches are reported
        fling(slideView, 50, 300, 50, 201);
        fling(slideView, 100, 50, 250, 50);
        // Every down and up is recorded as a touch with its coordinates, ending in 0 for down and
        // 1 for up; neither gesture produced a click.
        assertEquals(Arrays.asList("touch 50 300 0", "touch 50 201 1", "touch 100 50 0", "touch 250 50 1"), recorder.calls);
        recorder.calls.clear();
        // 150 px up, from 250 to 100, passes the 100 dp distance, so a click with area "shake"
        // follows the up touch.
        fling(slideView, 50, 250, 50, 100);
        assertEquals(Arrays.asList("touch 50 250 0", "touch 50 100 1", "click http://adx.example/landing 2 shake"), recorder.calls);

        recorder.calls.clear();
        // A plain click on the slide view reports area "button" instead.
        slideView.performClick();
        assertEquals(Arrays.asList("click http://adx.example/landing 2 button"), recorder.calls);
    }

    @Test
    public void theSlideHintIsHiddenThreeSecondsAfterTheFirstLayoutOnly() throws Exception {
        ExpressSlideView slideView = slideView();
        // The hide delay is timed on InnerTaskManager's worker looper, so the test advances that
        // looper's clock and then drains the main looper, where the visibility change lands.
        ShadowLooper worker = shadowOf(InnerTaskManager.getInstance().getThreadHandler().getLooper());
        slideView.getViewTreeObserver().dispatchOnGlobalLayout();
        // At 2900 ms the hint is still visible; the next 100 ms brings the total to 3000 ms, and
        // then it is gone.
        worker.idleFor(Duration.ofMillis(2900));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, slideView.slideLayout.getVisibility());
        worker.idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, slideView.slideLayout.getVisibility());

        // The hint is made visible again and a second layout is dispatched; three seconds later it
        // is still visible, so only the first layout schedules the hide.
        slideView.slideLayout.setVisibility(View.VISIBLE);
        slideView.getViewTreeObserver().dispatchOnGlobalLayout();
        worker.idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, slideView.slideLayout.getVisibility());
    }
}
