/*
 * Shows an ApkConfirmView as a dialog anchored to the bottom of the screen and spanning its width,
 * for confirming an app download. The constructor builds the view and fills it with the bid data
 * and both listeners. onCreate then wraps it in a LinearLayout with bottom, horizontally centred
 * gravity and sizes the window.
 */
package com.tp.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.ui.InnerUiCallbacks;
import com.tp.adx.sdk.ui.views.ApkConfirmView;
import com.tp.adx.sdk.util.PxUtils;

/**
 * 下载确认Dialog
 */

public class ApkConfirmDialog extends Dialog {
    public Context context;
    public ApkConfirmView confirmView;

    public ApkConfirmDialog(Context context, TPPayloadInfo.SeatBid.BidCn bidCn,
                            InnerUiCallbacks.InteractListener closeListener,
                            ApkActionCallbacks.ActionListener clickListener) {
        super(context);
        this.context = context;
        // The view is built eagerly, so callers can reach it through confirmView before the dialog
        // is shown.
        confirmView = new ApkConfirmView(context);
        confirmView.setData(bidCn, closeListener, clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar so only the confirmation view is visible. Android requires this
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        layout.addView(confirmView);
        setContentView(layout);

        Window dialogWindow = this.getWindow();
        // The window first fills the width, wraps its height and is pinned to the bottom edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = new DisplayMetrics();
        int widthPixels = 0;
        // The width comes from the current activity's display metrics when there is one. Otherwise
        // it falls back to the device width from the context.
        Activity activity = GlobalInner.getInstance().getActivity();
        if (null == activity) {
            widthPixels = PxUtils.getDeviceWidthInPixel(GlobalInner.getInstance().getContext());
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
        }

        // Writing the pixel width into the window attributes replaces the earlier MATCH_PARENT
        // width with an explicit value.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = widthPixels; // 宽度
        getWindow().setAttributes(lp);

    }


}
