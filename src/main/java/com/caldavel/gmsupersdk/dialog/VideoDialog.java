/*
 * Plays a given video address in a full-screen dialog and keeps the close button locked until a
 * countdown ends, fetching nothing itself. The constructor inflates the layout and calls
 * initViews, which shows a loading overlay and starts preparing the video immediately, so the
 * caller supplies the watch time and target address through setTimeLeft and setDownloadUrl
 * afterwards, before buffering completes. Playback and the countdown start at full buffering, and
 * timer callbacks route their view changes through mHandler. The Activity is held weakly, and
 * show, dismiss and cancel keep the dialog-open flag in Config in step.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldavel.floatutil.FloatLogLevel;
import com.caldavel.floatutil.StudyFloatUtilManager;
import com.caldavel.gmsupersdk.constant.Config;
import com.mellerel.superutil.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;

import java.lang.ref.WeakReference;

public class VideoDialog {
    /**
     * Held weakly so the dialog does not keep the Activity alive; every use calls get() on it.
     */
    private WeakReference<Activity> activity;
    private Dialog dialog;
    private View view;
    private VideoView videoView;
    private ImageView iv_show_begin;
    private ImageView ivShowClose;
    private TextView txShowTimes;
    private Button btnGoGM;

    private CountDownTimer countDownTimer;
    /**
     * Milliseconds, supplied by setTimeLeft and overwritten on every countdown tick.
     */
    private long timeLeftInMillis =0;
    private boolean isComplete = false; // 标记倒计时是否结束

    private String videoUrl;
    private String downloadUrl;
    private Handler mHandler;
    /**
     * Playback position in milliseconds, recorded by openBrowser when the user leaves for the
     * download page.
     */
    private int currentPosition = 0;

    public VideoDialog(Context context, String url) {
        activity=new WeakReference<>((Activity) context);
        videoUrl = url;
        dialog = new Dialog(context, MResource.getIdByName(context, "style", "gm_CustomDialog"));
        dialog.setCancelable(true);
        // The back key closes the window before this runs, so the flag is reset here, and the
        // loading overlay of a video not yet prepared goes with it.
        dialog.setOnCancelListener(d -> {
            dismiss();
            Config.getInstance().setDialogOpen(false);
            Config.getInstance().hideLoading(activity.get());
        });
        try {
            view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "sdk_dialog_h5_video"), null);
        } catch (Exception e) {
            StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Error,e.toString());
        }
        // On failed inflation the constructor returns here, before the window setup, mHandler and
        // initViews, so those stay unset.
        if (view == null) return;

        //设置弹窗的高为全屏
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度铺满
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.setContentView(view);

        UIUtils.getInstance(context).register(view);
        dialog.setCanceledOnTouchOutside(false);


        // A Handler made with no arguments uses the looper of the constructing thread; timer
        // callbacks post their view updates to it.
        mHandler = new Handler();
        initViews();
    }

    /**
     * Locks the requested orientation to whichever one is current, portrait or landscape.
     */
    private void setScreenOrientation() {
        if (activity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 设置屏幕为竖屏
            activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 设置屏幕为横屏
            activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void initViews() {
        videoView = view.findViewById(MResource.getIdByName(activity.get(), "id", "sdk_pay_videoView"));
        ivShowClose = view.findViewById(MResource.getIdByName(activity.get(), "id", "iv_show_close"));
        txShowTimes = view.findViewById(MResource.getIdByName(activity.get(), "id", "tx_show_times"));
        btnGoGM = view.findViewById(MResource.getIdByName(activity.get(), "id", "btn_go_gm"));
        iv_show_begin = view.findViewById(MResource.getIdByName(activity.get(), "id", "iv_show_begin"));
        // The cover stays visible until buffering completes and the buffering listener hides it.
        iv_show_begin.setVisibility(View.VISIBLE);
        Config.getInstance().showLoading(activity.get());//显示等待加载，直到视频加载完成后隐藏
        Log.i("Api","url1"+videoUrl);
        playVideo(videoUrl);
        Log.i("Api","url2"+videoUrl);
        // Both targets read downloadUrl at click time, so a later setDownloadUrl call still takes
        // effect.
        btnGoGM.setOnClickListener(v -> openBrowser(activity.get(), downloadUrl));
        videoView.setOnClickListener(v -> openBrowser(activity.get(), downloadUrl));
        // Closing needs the finished countdown and a set callback; otherwise taps are ignored.
        ivShowClose.setOnClickListener(view -> {
            if (isComplete && onSuperWebAdsOnclickJsCallback != null) {
                onSuperWebAdsOnclickJsCallback.onPlayAds("", "");
                dismiss();
            }
        });

    }


    /**
     * Sets the source and listeners only; actual playback waits for the prepared and buffering
     * callbacks.
     */
    private void playVideo(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        Log.i("Api","url"+videoUrl);
         videoView.setOnPreparedListener((mp) -> {
            // Paused so the loading overlay can go while playback waits for full buffering.
            videoView.pause();

             Config.getInstance().hideLoading(activity.get());//视频加载完成后隐藏等待加载界面
            // Playback and the countdown wait for full buffering. The isPlaying check keeps later
            // updates from restarting them while playing; completion drops this listener.
            mp.setOnBufferingUpdateListener((mp2, percent) -> {
                if (percent >= 100 && !videoView.isPlaying()) {
                    // The cover is hidden through mHandler; start and the countdown run directly
                    // in the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_show_begin.setVisibility(View.INVISIBLE);
                        }
                    });
                    videoView.start();
                    startCountdown();
                }
            });
        });

        // Reads timeLeftInMillis as it is while playVideo runs from the constructor.
        txShowTimes.setText("奖励视频观看" + timeLeftInMillis / 1000 + "s");

        // Removing the buffering listener keeps a late 100% update from restarting playback after
        // the video ends.
        videoView.setOnCompletionListener((mp) -> {
            Log.i("VideoDialog", "Video playback completed");
            mp.setOnBufferingUpdateListener(null);
        });

        // Only the overlay is cleared; returning false leaves the error to the player's default
        // handling and the dialog open.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Config.getInstance().hideLoading(activity.get());
            return false;
        });

    }
    private void startCountdown() {
        // Cancelling any earlier timer ensures only one countdown runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts from timeLeftInMillis at this moment, so setTimeLeft must come earlier;
        // setTimeLeft(15000) gives a 15-second countdown at one-second steps.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                // The finish state is applied through mHandler, so a removeCallbacksAndMessages
                // call before it runs drops it.
                mHandler.post(() -> {
                    //显示进入游戏按钮
                    btnGoGM.setVisibility(View.VISIBLE);
                    isComplete = true;
                    ivShowClose.setVisibility(View.VISIBLE);
                    txShowTimes.setText("奖励视频观看完毕");
                });

            }
        }.start();
    }

    private void updateCountdownText() {
        int seconds = (int) (timeLeftInMillis / 1000);
        // Seconds are computed before posting, so the text shows the value of that tick, e.g. 9999
        // ms gives "9s".
        mHandler.post(() -> txShowTimes.setText("奖励视频观看" + seconds + "s"));
    }

    /**
     * Records the playback position and clears all pending mHandler work, queued countdown text
     * included, before opening url with ACTION_VIEW.
     */
    public void openBrowser(Context context, String url) {
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Timer, player and pending handler work are stopped first; the window closes and the
     * dialog-open flag resets only while it is showing.
     */
    public void dismiss() {

        if (countDownTimer != null){
            countDownTimer.cancel();
        }

        if (videoView != null){
            videoView.stopPlayback();//释放视频播放器资源
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();
                Config.getInstance().setDialogOpen(false);
            }
        }
    }



    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Expects milliseconds, as CountDownTimer reads it directly.
     */
    public void setTimeLeft(long time) {
        timeLeftInMillis = time;
    }

    public interface OnSuperWebAdsOnclickJsCallback {
        void onPlayAds(String goType, String goUrl);
        void onplayAdsZp(String goType, String goUrl);
    }

    OnSuperWebAdsOnclickJsCallback onSuperWebAdsOnclickJsCallback;

    public void setOnSuperWebAdsOnclickJsCallback(OnSuperWebAdsOnclickJsCallback onSuperWebAdsOnclickJsCallback) {
        this.onSuperWebAdsOnclickJsCallback = onSuperWebAdsOnclickJsCallback;
    }

    public void show() {
        if (!dialog.isShowing()) {
            // The flag is set before show so it is already true while the dialog is open.
            Config.getInstance().setDialogOpen(true);
            dialog.show();
        }
    }


}
