/*
 * Shows a full-screen dialog that fetches an ad video from a server and plays it, with a required
 * watch countdown before the user may close it. The constructor inflates the layout, stores the
 * order data and calls set_context, which binds the views, picks a cover image by orientation and
 * calls initAdsVideo. That method sends a signed request; on success it stores downloadUrl, the
 * watch time and an orientation-specific video address, then posts playvideo to mHandler. Playback
 * and startCountdown begin only once buffering reaches 100%, and the countdown's end sets
 * isComplete, which the close button requires. Request failures, bad responses and cancel all end
 * in dismiss.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;
import android.widget.VideoView;

import com.caldavel.gmsupersdk.util.adaptation.UIUtils;
import com.caldavel.base.HttpFactory;
import com.caldavel.base.JsonFactory;
import com.caldavel.gmsupersdk.constant.Config;
import okhttp3.Request;
import com.caldavel.utils.MD5Util;
import com.mellerel.presenter.SuperHelper;
import com.mellerel.superutil.MResource;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//视频广告，用播放器播放本地广告
public class ShowOpenLocalAdsDialog {
    /**
     * Set only in the countdown's onFinish and read by the close button, so closing stays locked
     * until the full watch time has run.
     */
    private boolean isComplete = false; // 标记倒计时是否结束

    /**
     * Assigned through setOnSuperWebAdsOnclickJsCallback; while it is null the close button does
     * nothing, even after the countdown ends.
     */
    ShowOpenLocalAdsDialog.OnSuperWebAdsOnclickJsCallback onSuperWebAdsOnclickJsCallback;
    private Activity activity;
    private View view;
    private Dialog dialog;
    private VideoView videoViewsdk_pay;
    private ImageView iv_show_close;
    private TextView tx_show_times;
    private Button btn_go_gm;
    private ImageView iv_show_begin;

    private String times;

    private CountDownTimer countDownTimer;
    /**
     * Milliseconds; 0 until the server response sets it, then overwritten on every countdown tick
     * with the time still remaining.
     */
    private long timeLeftInMillis =0;
    private String downloadUrl;

    protected static final int EVENT_USER_INFO =2220;
    /**
     * The context is cast to Activity, so a non-Activity context throws here. If inflation fails,
     * view stays null and the constructor returns before the window setup and set_context, leaving
     * a dialog with no content. ScretKey is stored as ScretKeys and appended to the signature
     * string in initAdsVideo.
     */
    public ShowOpenLocalAdsDialog(Context context, String orderid, String goodName, String goodid, String ScretKey,String pay_money,String remarks ) {
        activity = (Activity) context;
        dialog = new Dialog(context, MResource.getIdByName(context, "style", "gm_CustomDialog"));
        dialog.setCancelable(true);
        // Routing cancel (the back key) through dismiss stops the timer and the player along with
        // the window.
        dialog.setOnCancelListener(d -> dismiss());
        try {
            view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "sdk_dialog_h5_video"), null);
        } catch (Exception e) {
        }
        if (view == null) {
            return;
        }
        //设置弹窗的高为全屏
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度铺满
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        UIUtils.getInstance(context).register(view);
        this.goodid=goodid;
        this.goodName=goodName;
        this.ScretKeys=ScretKey;
        this.pay_money=pay_money;
        this.remarks=remarks;
        this.orderid=orderid;
        // Runs last because initAdsVideo, reached from set_context, reads ScretKeys and the other
        // fields assigned just above.
        set_context();

    }


    /**
     * Only sets the source and listeners; the prepared listener pauses the video and waits for the
     * buffering listener to start it.
     */
    private void playvideo(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        videoViewsdk_pay.setVideoURI(uri);
        Log.i("Api", "2222");
        videoViewsdk_pay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                System.out.println("视频播放完成！");
                // Dropping the buffering listener on completion keeps a late 100% update from
                // starting the video and another countdown.
                mp.setOnBufferingUpdateListener(null);
            }
        });
        videoViewsdk_pay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only the loading overlay is removed; returning false leaves the error to the
                // player's default handling, and the dialog stays open.
                Config.getInstance().hideLoading(activity);
                return false;
            }
        });
        videoViewsdk_pay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i("Api", "222342");
                // Held paused so that playback and the countdown start together only at full
                // buffering.
                videoViewsdk_pay.pause();
                mp.setOnBufferingUpdateListener((mp2, percent) -> {
                    // The isPlaying check keeps repeated 100% updates during playback from
                    // restarting the video or creating a second timer.
                    if (percent >= 100 && !videoViewsdk_pay.isPlaying()) {
                        iv_show_begin.setVisibility(View.GONE);
                        Config.getInstance().hideLoading(activity);
                        videoViewsdk_pay.start();
                        startCountdown();
                    }
                });
            }
        });
    }

    /**
     * Counts down from the current timeLeftInMillis in 1000 ms steps, writing the remainder back
     * on each tick; for example 15000 gives about 15 ticks before onFinish. Earlier timers are not
     * cancelled.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                //显示进入游戏按钮
                btn_go_gm.setVisibility(View.VISIBLE);

                isComplete=true;
                iv_show_close.setVisibility(View.VISIBLE);
                tx_show_times.setText("奖励视频观看完毕");
            }
        }.start();
    }


    private void updateCountdownText() {
        // Integer division truncates, so 14999 ms shows as 14s.
        int seconds = (int) (timeLeftInMillis / 1000);
        tx_show_times.setText("奖励视频观看" + seconds + "s");
    }
    public void set_context() {
        // View ids are looked up by name through MResource, so this needs a non-null view from a
        // successful inflation.
        videoViewsdk_pay = view.findViewById(MResource.getIdByName(activity, "id", "sdk_pay_videoView"));
        iv_show_close = view.findViewById(MResource.getIdByName(activity, "id", "iv_show_close"));
        tx_show_times = view.findViewById(MResource.getIdByName(activity, "id", "tx_show_times"));
        btn_go_gm = view.findViewById(MResource.getIdByName(activity, "id", "btn_go_gm"));
        iv_show_begin = view.findViewById(MResource.getIdByName(activity, "id", "iv_show_begin"));

        // The orientation is read once here; rotating later does not swap the cover image.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            iv_show_begin.setImageResource(MResource.getIdByName(activity, "drawable", "sdk_image_show_portrait"));
        } else {
            iv_show_begin.setImageResource(MResource.getIdByName(activity, "drawable", "sdk_image_show_lands"));
        }
        initAdsVideo();
        // downloadUrl stays null until the server response arrives. Both click targets open
        // whatever value it holds at click time, and nothing while it is null.
        btn_go_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(activity, downloadUrl);
            }
        });
        //点击视频打开下载页
        videoViewsdk_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(activity, downloadUrl);
            }
        });

        iv_show_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both conditions must hold: the countdown has finished and a callback is set;
                // otherwise the tap is ignored.
                if (isComplete) {
                    if (onSuperWebAdsOnclickJsCallback != null) {
                        onSuperWebAdsOnclickJsCallback.onPlayAds("", "");
                        dismiss();
                    }
                }


            }
        });

    }

    /**
     * A null url returns without doing anything; otherwise ACTION_VIEW hands the address to
     * whatever app handles it, and startActivity throws if none does.
     */
    public void openBrowser(Context context, String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);

    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Video address set in onResponse: verticalUrl in portrait, url (trimmed) otherwise.
     */
    private String urls;

    private String goodid;
    private String goodName;
    private String ScretKeys;
    private String url;

    private String pay_money;

    private String remarks;

    private String orderid;
    private String referer;
    /**
     * Reads super_user_id from the game's remark JSON; remark text that is not valid JSON is
     * rethrown as a RuntimeException out of this call and so out of the constructor.
     */
    public void initAdsVideo() {
        Log.i("Api", "url:"+"https://iaa-api.example" + "korea-appList/getUrl?gameId=");
        String remark = SuperHelper.geApi().getGameHandle().getRemark();
        String super_user_id="";
        try {
            //remark中拿到super_user_id
            JSONObject response= new JSONObject(remark);
            // optString gives an empty string when the key is absent, so openId may be sent empty.
            super_user_id= response.optString("super_user_id");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // A TreeMap keeps the keys in ascending natural order, which mapData relies on for a
        // stable signature string.
        Map<String, Object> mapSign = new TreeMap<>();
        mapSign.put("openId", super_user_id);
        mapSign.put("deviceId", "deviceId");
        mapSign.put("nowTime", System.currentTimeMillis() + "");
        mapSign.put("osType", "1");
        mapSign.put("modelName", "android");
        mapSign.put("packageName", SuperHelper.geApi().getPackageName());

        mapSign.put("devTools", "ads");
        mapSign.put("chanleNo",SuperHelper.geApi().getPlatform());
        mapSign.put("versionCode", "1.1.1");
        mapSign.put("gameId",SuperHelper.geApi().getGame_id());

        // The signature is computed before "sign" is put, from the sorted string plus ScretKeys.
        // Ordering is case-sensitive, so devTools precedes deviceId, e.g.
        // "chanleNo=…&devTools=ads&deviceId=deviceId&…" followed by the key, then MD5.
        mapSign.put("sign", MD5Util.MD5Encode(mapData(mapSign) + ScretKeys));
        // The request body is the JSON form of the whole map, sign included.
        HttpFactory.postDataAsync("https://iaa-api.example/iosFile/getInfo", JsonFactory.getInstance().toJson(mapSign), new HttpFactory.ResultCallback<String>() {
            @Override
            public void onResponse(String string) {
                Log.i("Api", "string:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt throws when code is missing or not numeric; the catch below then
                    // shows the error and closes the dialog.
                    int code = jsonObject.getInt("code");


                    if (code != 200) {
                        // A non-200 code shows the server message and closes the dialog, as the
                        // video never loads.
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        Log.i("Api", "urls：" + timeLeftInMillis);
                        downloadUrl = new JSONObject(string).getJSONObject("data").getString("downloadUrl");

                        Log.i("Api", "urls2：" + timeLeftInMillis);
                        // The server sends seconds. The next multiplication converts them to
                        // milliseconds, e.g. "15" becomes 15000. A non-numeric value throws, and
                        // the catch below shows it and closes the dialog.
                        timeLeftInMillis= Integer.parseInt(new JSONObject(string).getJSONObject("data").getString("time"));
                        Log.i("Api", "urls3：" + timeLeftInMillis);
                         timeLeftInMillis=timeLeftInMillis*1000;
                        Log.i("Api", "urls3：" + timeLeftInMillis);
                        Log.i("Api", "urls：" + timeLeftInMillis);

                        // Orientation at response time picks the vertical address or the trimmed
                        // landscape one.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            urls = new JSONObject(string).getJSONObject("data").getString("verticalUrl");
                        } else {
                            urls = new JSONObject(string).getJSONObject("data").getString("url").trim();
                        }
                        Log.i("Api", "urls" + urls);
                        // Posting to mHandler runs the view updates and playback on the looper
                        // mHandler was created on.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                Config.getInstance().showLoading(activity);
                                // Shows whole seconds from the converted value, e.g. 15000 becomes
                                // "15s".
                                tx_show_times.setText("观看视频倒计时" + timeLeftInMillis / 1000 + "s");
                                playvideo(urls);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while parsing, including a missing data field or key, shows the
                    // exception text and closes the dialog.
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failures behave like bad responses: show the error text and close.
                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });


    }

    /**
     * Created during field initialisation, so it uses the looper of the thread building the
     * dialog; it is used for post, and handleMessage acts on no message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {

            }

        }


    };
    /**
     * The timer is cancelled before the player stops so no tick touches the views afterwards;
     * nothing here resets isComplete or the stored URLs.
     */
    public void dismiss() {

        if (dialog != null) {
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
            if (videoViewsdk_pay != null){//关闭时释放视频播放器资源
                videoViewsdk_pay.stopPlayback();
            }
            dialog.dismiss();
        }
    }

    public void onDestroy() {

    }

    /**
     * Builds "key=value&" for each entry in ascending key order, leaving a trailing ampersand,
     * e.g. {a=1, b=2} gives "a=1&b=2&".
     */
    private String mapData(Map<String, Object> map) {
        // 升序排序
        Map<String, Object> mapData = new TreeMap<>(map);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry entry : mapData.entrySet()) {
            // Skips any existing signature so a map that already carries sign still signs the same
            // content.
            if ("sign".equals((entry.getKey()))) {
                continue;
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return stringBuilder.toString();
    }


    /**
     * The close button calls onPlayAds with two empty strings; onplayAdsZp is not called from this
     * class.
     */
    public interface OnSuperWebAdsOnclickJsCallback {
        void onPlayAds(String goType, String goUrl);
        void onplayAdsZp(String goType, String goUrl);
    }

    /**
     * Must be called before the countdown ends for the close button to have any effect.
     */
    public void setOnSuperWebAdsOnclickJsCallback(ShowOpenLocalAdsDialog.OnSuperWebAdsOnclickJsCallback onSuperWebAdsOnclickJsCallback) {
        this.onSuperWebAdsOnclickJsCallback = onSuperWebAdsOnclickJsCallback;
    }
}
