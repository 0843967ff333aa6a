package com.caldavel.gmsupersdk.floatingview.weight;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The SDK's floating button, one per app. It holds the read flag: true while the group chat is
 * open and its messages count as read, false once the chat closes.
 */
public class FloatingView extends FrameLayout {
    private static FloatingView instance;
    /**
     * volatile so that a write on one thread is seen at once by reads on another.
     */
    private volatile boolean showRead = false;

    private FloatingView(Context context) {
        super(context);
    }

    public static synchronized FloatingView getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the static instance holds no Activity; the context
            // passed on later calls is ignored.
            instance = new FloatingView(context.getApplicationContext());
        }
        return instance;
    }

    public void setReadShow(boolean showRead) {
        this.showRead = showRead;
    }

    public boolean getShowRead() {
        return showRead;
    }
}
