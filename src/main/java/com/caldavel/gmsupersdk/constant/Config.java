package com.caldavel.gmsupersdk.constant;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shared state of the GM views: the loading dialog shown while a request or a video loads, and
 * whether a GM dialog is open.
 */
public class Config {
    private static final Config instance = new Config();
    private ProgressDialog loading;
    private boolean dialogOpen;

    public static Config getInstance() {
        return instance;
    }

    public void showLoading(Context context) {
        // Closes any earlier dialog first, so at most one loading dialog is held.
        hideLoading(context);
        loading = new ProgressDialog(context);
        // Back cannot close it, so every outcome of the request must reach hideLoading.
        loading.setCancelable(false);
        loading.show();
    }

    public void hideLoading(Context context) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public void setDialogOpen(boolean dialogOpen) {
        this.dialogOpen = dialogOpen;
    }
}
