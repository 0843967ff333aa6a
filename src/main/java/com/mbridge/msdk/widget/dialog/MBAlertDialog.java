package com.mbridge.msdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title, a content text and two buttons. The confirm button calls the
 * listener's a(), the cancel button its b(); both close the dialog. Cancelling it otherwise calls
 * c(). a.java fills the texts.
 */
public class MBAlertDialog extends Dialog {

    final TextView titleView;
    final TextView contentView;
    final Button confirmButton;
    final Button cancelButton;

    /**
     * listener may be null; the buttons still close the dialog.
     */
    public MBAlertDialog(Context context, final b listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        confirmButton = new Button(context);
        cancelButton = new Button(context);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(confirmButton);
        layout.addView(cancelButton);
        setContentView(layout);
        confirmButton.setOnClickListener(v -> {
            // dismiss is not a cancel, so a button press never also calls c().
            dismiss();
            if (listener != null) listener.a();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.b();
        });
        // Runs only when the dialog is cancelled, e.g. by Back, not after a button press.
        setOnCancelListener(d -> {
            if (listener != null) listener.c();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }
}
