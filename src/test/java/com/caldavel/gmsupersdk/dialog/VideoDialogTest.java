/*
 * Robolectric tests that drive VideoDialog through its whole life. They call the listeners it set
 * on its VideoView with a stub player, then advance the main looper to run its countdown. The
 * first test follows these steps in order: buffering, the countdown text, the close icon gated by
 * the countdown, the download link and the reward callback. The second test checks the back key
 * before the video is prepared and again during the countdown. Buffering updates only take effect
 * after onPrepared has run, so the calls must come in that order.
 */
package com.caldavel.gmsupersdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldavel.gmsupersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogTest {

    @Test
    public void playsOnceBufferedCountsDownThenGoOpensTheDownloadAndCloseRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rewarded = new ArrayList<>();
        VideoDialog videoDialog = new VideoDialog(activity, "https://iaa-api.example/ad.mp4");
        videoDialog.setTimeLeft(3000);
        videoDialog.setDownloadUrl("https://iaa-api.example/app");
        videoDialog.setOnSuperWebAdsOnclickJsCallback(new VideoDialog.OnSuperWebAdsOnclickJsCallback() {
            public void onPlayAds(String goType, String goUrl) { rewarded.add("played"); }
            public void onplayAdsZp(String goType, String goUrl) { rewarded.add("zp"); }
        });
        videoDialog.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = dialog.findViewById(R.id.sdk_pay_videoView);
        View close = dialog.findViewById(R.id.iv_show_close);
        TextView times = dialog.findViewById(R.id.tx_show_times);
        assertEquals("https://iaa-api.example/ad.mp4", shadowOf(video).getVideoURIString());
        // The close icon width is scaled from a 1080-pixel design width: 90 px on a 1080 px wide
        // screen, and 90 * 720 / 1080 = 60 px on a 720 px screen.
        assertEquals(90 * activity.getResources().getDisplayMetrics().widthPixels / 1080, close.getLayoutParams().width);

        // The stub's buffering field holds the buffering listener the dialog registers during
        // onPrepared, so the test can feed it percentages by hand.
        CapturingPlayer player = new CapturingPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // At 60 percent buffered, playback has not started; only the update reaching 100 starts
        // it.
        player.buffering.onBufferingUpdate(player, 60);
        assertFalse(video.isPlaying());
        player.buffering.onBufferingUpdate(player, 100);
        assertTrue(video.isPlaying());
        // At 1500 ms the begin overlay is hidden and the text shows whole seconds watched, so 1500
        // ms reads as 1s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_show_begin).getVisibility());
        assertEquals("奖励视频观看1s", times.getText().toString());

        // During the countdown, a click on close leaves the dialog open.
        close.performClick();
        assertTrue(dialog.isShowing());

        // Once the 3000 ms given to setTimeLeft has passed, close becomes visible and the text
        // switches to the finished message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("奖励视频观看完毕", times.getText().toString());
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        // Completion clears the buffering listener the dialog had set on the player.
        assertNull(player.buffering);
        // The go button and the video surface each start an ACTION_VIEW intent for the download
        // URL.
        dialog.findViewById(R.id.btn_go_gm).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://iaa-api.example/app", browser.getDataString());
        video.performClick();
        assertEquals("https://iaa-api.example/app", shadowOf(activity).getNextStartedActivity().getDataString());

        // After the countdown, close dismisses the dialog and reports onPlayAds exactly once;
        // onplayAdsZp is not called in this flow.
        close.performClick();
        assertEquals(List.of("played"), rewarded);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBackKeyStopsTheVideoAndCountdownAndBeforePreparingTheLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Back is pressed before the video is prepared, so every dialog shown so far, including
        // any the VideoDialog opened itself, must end up closed.
        new VideoDialog(activity, "https://iaa-api.example/ad.mp4").show();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }

        VideoDialog videoDialog = new VideoDialog(activity, "https://iaa-api.example/ad.mp4");
        videoDialog.setTimeLeft(3000);
        videoDialog.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoView video = dialog.findViewById(R.id.sdk_pay_videoView);
        CapturingPlayer player = new CapturingPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        player.buffering.onBufferingUpdate(player, 100);
        // Back during the countdown stops the video. Advancing 4 s, past the 3 s countdown, leaves
        // close GONE, which shows the countdown was cancelled as well.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_show_close).getVisibility());
    }
}
