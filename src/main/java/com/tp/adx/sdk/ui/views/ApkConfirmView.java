/*
 * Builds its layout in code at construction: an icon, a bold name and an intro in a row, then two
 * buttons sharing the width. setData must run before a tap on download, since download() uses
 * bidCn and actionListener directly. download() resolves a save path, starts a RangedDownloadTask
 * and asks closeListener to close at once while the download goes on. The task's success and
 * failure are moved to the main thread, where install() opens the system package installer on the
 * file.
 */
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.ads.ApkActionCallbacks;
import com.tp.ads.ApkConfirmClickListener;
import com.tp.ads.DownloadPathUtils;
import com.tp.ads.RangedDownloadTask;
import com.tp.adx.open.AdError;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InteractListener;

import java.io.File;

/**
 * 下载确认: shows the app of a download ad (icon, name, intro). Cancel closes through the close
 * listener; download starts the app download, hands the file to the installer and reports start,
 * success or failure to the action listener, then closes as well.
 */
public class ApkConfirmView extends LinearLayout {

    public TPPayloadInfo.SeatBid.BidCn bidCn;
    public InteractListener closeListener;
    public ApkActionCallbacks.ActionListener actionListener;
    public ImageView iconView;
    public TextView nameView;
    public TextView introView;

    public ApkConfirmView(Context context) {
        super(context);
        init(context);
    }

    public ApkConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Truncated to an int, so a density of 2.75 gives 2 and every size below is a whole
        // multiple of it; 16 * dp is then 32 px.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        // clicks on the view stay here instead of reaching the ad below
        setClickable(true);

        LinearLayout appLayout = new LinearLayout(context);
        appLayout.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        // The icon is a fixed 48 by 48 dp square left of the text column.
        appLayout.addView(iconView, new LayoutParams(48 * dp, 48 * dp));
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding(12 * dp, 0, 0, 0);
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        textLayout.addView(nameView);
        introView = new TextView(context);
        introView.setTextColor(Color.DKGRAY);
        textLayout.addView(introView);
        appLayout.addView(textLayout);
        addView(appLayout);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setPadding(0, 16 * dp, 0, 0);
        TextView cancelButton = button(context, "取消", Color.LTGRAY, Color.BLACK);
        cancelButton.setOnClickListener(new ApkConfirmClickListener(this));
        // Width 0 and weight 1 on both buttons split the row equally after the 12 dp margin, e.g.
        // a 300 dp row gives each button 144 dp.
        LayoutParams cancelParams = new LayoutParams(0, 44 * dp, 1);
        cancelParams.rightMargin = 12 * dp;
        buttonLayout.addView(cancelButton, cancelParams);
        TextView downloadButton = button(context, "立即下载", 0xFF1E88E5, Color.WHITE);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        buttonLayout.addView(downloadButton, new LayoutParams(0, 44 * dp, 1));
        addView(buttonLayout);
    }

    private static TextView button(Context context, String text, int background, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        return button;
    }

    public void setData(TPPayloadInfo.SeatBid.BidCn bidCn, InteractListener closeListener, ApkActionCallbacks.ActionListener actionListener) {
        this.bidCn = bidCn;
        this.closeListener = closeListener;
        this.actionListener = actionListener;
        // bidCn must not be null here; a missing downloadapp leaves the texts empty and the icon
        // blank.
        TPPayloadInfo.SeatBid.BidCn.Downloadapp app = bidCn.getDownloadapp();
        if (app != null) {
            nameView.setText(app.getApp_name());
            introView.setText(app.getApp_intro());
            // A null or empty icon URL skips the load, so no request is made.
            if (!TextUtils.isEmpty(app.getApp_icon())) {
                InnerImageLoader.getInstance().loadImage(iconView, app.getApp_icon());
            }
        }
    }

    /**
     * Downloads the action's app_download_url to the download directory; without a url or a
     * directory it fails at once.
     */
    public void download() {
        TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
        // A missing action or URL leaves url null, which makes savePath null and the download
        // fail.
        String url = action == null ? null : action.getApp_download_url();
        String savePath = TextUtils.isEmpty(url) ? null : DownloadPathUtils.getFilePathByKey(url);
        // Here onFail runs synchronously, before the close below.
        if (savePath == null) {
            actionListener.onFail();
        } else {
            // onStart fires before the task starts, so the listener hears of the download even
            // when it fails later.
            actionListener.onStart();
            // .apk is appended to the path derived from the URL, e.g. path p is saved as p.apk.
            new RangedDownloadTask(url, savePath + ".apk", new RangedDownloadTask.DownloadListener() {
                @Override
                public void onProgress(RangedDownloadTask.DownloadRecord record, long startPos, long downloadSize) {
                }

                @Override
                public void onSuccess(final RangedDownloadTask.DownloadRecord record) {
                    // Moves to the main thread to start the installer activity, on whichever
                    // thread the task reports.
                    InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            install(record.savePath);
                        }
                    });
                }

                @Override
                public void onFailed(RangedDownloadTask.DownloadRecord record, AdError error) {
                    // Failure is also reported on the main thread, matching the success path.
                    InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            actionListener.onFail();
                        }
                    });
                }
            }).start();
        }
        // Runs in every case, right after the download starts or fails at once, without waiting
        // for the download to finish.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void install(String path) {
        try {
            // ACTION_VIEW with the package-archive MIME type asks the system installer to open the
            // file; NEW_TASK lets it start from a context that may not be an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(intent);
            // Success means the installer was started, not that the app was installed.
            actionListener.onSuccess();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            actionListener.onFail();
        }
    }
}
