/*
 * Fills an alert dialog with title, body and button texts, using Chinese texts when the default
 * locale's language is zh and English ones otherwise. Method a sets up a cancelable download
 * confirmation, and method b a prompt to open an installed app that cannot be cancelled. Both
 * insert title into the body when it is non-empty. A null dialog is ignored, and any exception
 * from the setters is swallowed, which can leave the dialog only partly filled.
 */
package com.mbridge.msdk.widget.dialog;

import android.text.TextUtils;

import java.util.Locale;

public class a {
    // Fills the dialog with the texts asking to confirm a download.
    public static void a(MBAlertDialog alertDialog, String title) {
        if (alertDialog == null) {
            return;
        }
        try {
            alertDialog.setCancelable(true);

            String language = Locale.getDefault().getLanguage();
            // Only the bare language code is compared, so every zh region, such as zh_CN or zh_TW,
            // gets the Chinese texts.
            if (!TextUtils.isEmpty(language) && language.equals("zh")) {
                alertDialog.setTitle("提示");
                if (TextUtils.isEmpty(title)) {
                    alertDialog.setContent("确认下载吗？");
                } else {
                    alertDialog.setContent("确认下载\"" + title + "\"吗？");
                }
                alertDialog.setConfirmText("取消");
                alertDialog.setCancelText("确认下载");
            } else {
                alertDialog.setTitle("Notification");
                if (TextUtils.isEmpty(title)) {
                    alertDialog.setContent("Confirm to download?");
                } else {
                    // Example: title Foo gives the body Confirm to download"Foo"? with no space
                    // before the opening quote.
                    alertDialog.setContent("Confirm to download\"" + title + "\"?");
                }
                alertDialog.setConfirmText("Cancel");
                alertDialog.setCancelText("Confirm");
            }
        } catch (Exception e) {

        }
    }

    // Fills the dialog with the texts offering to open an installed app.
    public static void b(MBAlertDialog alertDialog, String title) {
        if (alertDialog == null) {
            return;
        }
        try {
            // Unlike a, this prompt cannot be dismissed with the back key.
            alertDialog.setCancelable(false);

            String language = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(language) && language.equals("zh")) {
                alertDialog.setTitle("提示");
                if (TextUtils.isEmpty(title)) {
                    alertDialog.setContent("应用已经安装完成，是否现在打开？");
                } else {
                    alertDialog.setContent(title + " 已完成安装，是否现在打开？");
                }
                alertDialog.setConfirmText("取消");
                alertDialog.setCancelText("打开");
            } else {
                alertDialog.setTitle("Notification");
                if (TextUtils.isEmpty(title)) {
                    alertDialog.setContent("app has been installed. Open it right now?");
                } else {
                    alertDialog.setContent(title + " has been installed. Open it right now?");
                }
                alertDialog.setConfirmText("Cancel");
                alertDialog.setCancelText("Open");
            }
        } catch (Exception e) {

        }
    }
}
