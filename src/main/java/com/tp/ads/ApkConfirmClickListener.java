/*
 * Click handler that forwards a click to the close listener of the given ApkConfirmView, and does
 * nothing when that view has no close listener set.
 */
package com.tp.ads;

import android.view.View;

import com.tp.adx.sdk.ui.views.ApkConfirmView;

public class ApkConfirmClickListener implements View.OnClickListener {
    public final ApkConfirmView apkConfirmView;

    public ApkConfirmClickListener(ApkConfirmView apkConfirmView) {
        this.apkConfirmView = apkConfirmView;
    }

    @Override
    public void onClick(View v) {
        if (apkConfirmView.closeListener != null) {
            apkConfirmView.closeListener.onClose();
        }
    }
}
