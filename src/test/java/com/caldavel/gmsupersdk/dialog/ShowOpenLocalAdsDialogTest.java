/*
 * Robolectric tests for ShowOpenLocalAdsDialog against an HTTPS AdsInfoRoute on port 443 that
 * checks the key "ads-key". The first test follows the whole path: the ad is fetched, the portrait
 * video plays, a 2 s countdown runs, the app link opens, and close rewards once. The second test
 * shows a refused key or an unreachable server ending in a toast and a closed dialog with nothing
 * played.
 */
package com.caldavel.gmsupersdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldavel.gmsupersdk.R;
import com.mellerel.presenter.SuperHelper;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AdsInfoRoute;

@RunWith(RobolectricTestRunner.class)
public class ShowOpenLocalAdsDialogTest {
    /**
     * Only a dialog built with this same key gets the ad; any other key is answered with "sign
     * error".
     */
    private final AdsInfoRoute route = new AdsInfoRoute("ads-key");
    private HttpsServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A TLS server on port 443, stopped in tearDown with no delay.
        server = AdsInfoRoute.serveTls(443, route);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperHelper.geApi().init(activity, "101", null, null);
        SuperHelper.geApi().getGameHandle().joData = new JSONObject().put("super_user_id", "u1");
        // The ad for game 101 has a video url, a second -v url that portrait plays, an app link
        // and a countdown of 2 seconds.
        route.putAd("101", "https://iaa-api.example/ad.mp4", "https://iaa-api.example/ad-v.mp4", "https://iaa-api.example/app", 2);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fetchesTheSignedAdThenPlaysItForItsSecondsAndCloseRewards() throws Exception {
        List<String> rewarded = new ArrayList<>();
        ShowOpenLocalAdsDialog ads = new ShowOpenLocalAdsDialog(activity, "o1", "gem", "g1", "ads-key", "6", "r");
        ads.setOnSuperWebAdsOnclickJsCallback(new ShowOpenLocalAdsDialog.OnSuperWebAdsOnclickJsCallback() {
            public void onPlayAds(String goType, String goUrl) { rewarded.add("played"); }
            public void onplayAdsZp(String goType, String goUrl) { rewarded.add("zp"); }
        });
        ads.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = dialog.findViewById(R.id.sdk_pay_videoView);
        assertEquals(R.drawable.sdk_image_show_portrait, shadowOf(((android.widget.ImageView) dialog.findViewById(R.id.iv_show_begin)).getDrawable()).getCreatedFromResId());
        // A tap before playback opens nothing.
        video.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The video URI is set only once the fetch answer reaches the main thread.
        await(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://iaa-api.example/ad-v.mp4", shadowOf(video).getVideoURIString());
        // The countdown text comes from the ad's seconds value, 2.
        assertEquals("观看视频倒计时2s", ((TextView) dialog.findViewById(R.id.tx_show_times)).getText().toString());

        CapturingPlayer player = new CapturingPlayer();
        // Playback starts only after prepare and a full buffering report (100).
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        player.buffering.onBufferingUpdate(player, 100);
        assertTrue(video.isPlaying());
        View close = dialog.findViewById(R.id.iv_show_close);
        // A close during the countdown is ignored and the dialog stays open.
        close.performClick();
        assertTrue(dialog.isShowing());
        // Advancing 3 s of clock time runs past the 2 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.findViewById(R.id.btn_go_gm).performClick();
        assertEquals("https://iaa-api.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // Close now works: it rewards through onPlayAds exactly once and dismisses.
        close.performClick();
        assertEquals(List.of("played"), rewarded);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherCodeOrAFailedRequestToastsAndClosesAndPlaysNothing() throws Exception {
        // A wrong key gets "sign error" toasted; no video URI is set and the dialog closes.
        new ShowOpenLocalAdsDialog(activity, "o1", "gem", "g1", "wrong-key", "6", "r").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = dialog.findViewById(R.id.sdk_pay_videoView);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("sign error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getVideoURIString());
        assertFalse(dialog.isShowing());

        // With the server stopped the request fails, and the toast carries the exception text.
        server.stop(0);
        ShadowToast.reset();
        new ShowOpenLocalAdsDialog(activity, "o1", "gem", "g1", "ads-key", "6", "r").show();
        Dialog failed = ShadowDialog.getLatestDialog();
        await(() -> !failed.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
    }
}
