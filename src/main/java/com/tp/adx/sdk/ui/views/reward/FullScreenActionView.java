/*
 * Builds the action strip of a full-screen ad: init inflates a landscape or portrait layout into
 * this view, then binds the download button, title, description and icon and attaches click
 * handlers. Only the download button forwards a real click, passing the URL from
 * getUrlByInteractType and the bid's interact type to actionListener. Every element, the button
 * included, also reports a non-clickable event through otherClickListener when that listener is
 * set. Both listeners are public fields read at click time, so they can be assigned after init.
 */
package com.tp.adx.sdk.ui.views.reward;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.ads.InnerActivityRef;
import com.tp.ads.BaseInteractView;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.InnerUiCallbacks;
import com.tp.adx.sdk.util.ResourceUtils;

public class FullScreenActionView extends BaseInteractView {

    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public Button downloadButton;
    public FullScreenSlideView slideView;
    /**
     * Receives only the download button's click, tagged "button"; it is checked for null on each
     * click.
     */
    public InnerUiCallbacks.InteractListener actionListener;
    /**
     * Must hold an InnerActivityRef at runtime: each handler casts it to reach the hosting
     * InnerActivity, so any other implementation makes the cast throw ClassCastException.
     */
    public OnActionOtherClickListener otherClickListener;

    public FullScreenActionView(Context context) {
        super(context);
    }

    public FullScreenActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // Any orientation other than landscape, including undefined, falls back to the portrait
        // layout; both layouts must contain the view ids looked up below, or findViewById returns
        // null and setting a listener throws.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_fullscreen_action_hor"), this);
        } else {
            LinearLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_fullscreen_action"), this);
        }
        downloadButton = findViewById(ResourceUtils.getViewIdByName(context, "tp_btn_download"));
        slideView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_fullscreen_slide"));
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClick(getUrlByInteractType(), bid.getInteract_type(), "button");
                }
                if (otherClickListener != null) {
                    // Reads the activity's last touch coordinates and stage at click time and tags
                    // the event "button", so one tap on the button yields both the real click
                    // above and this report.
                    InnerActivity activity = ((InnerActivityRef) otherClickListener).activity;
                    activity.sendEventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.stage, "button");
                }
            }
        });
        // Title, description and icon only report a non-clickable event tagged with their own
        // name; they never call actionListener.
        titleView = findViewById(ResourceUtils.getViewIdByName(context, "tp_title"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherClickListener != null) {
                    InnerActivity activity = ((InnerActivityRef) otherClickListener).activity;
                    activity.sendEventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.stage, "title");
                }
            }
        });
        descView = findViewById(ResourceUtils.getViewIdByName(context, "tp_desc"));
        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherClickListener != null) {
                    InnerActivity activity = ((InnerActivityRef) otherClickListener).activity;
                    activity.sendEventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.stage, "desc");
                }
            }
        });
        iconView = findViewById(ResourceUtils.getViewIdByName(context, "tp_img_icon"));
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherClickListener != null) {
                    InnerActivity activity = ((InnerActivityRef) otherClickListener).activity;
                    activity.sendEventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.stage, "icon");
                }
            }
        });
    }

    public void setOnActionOtherClickListener(OnActionOtherClickListener otherClickListener) {
        this.otherClickListener = otherClickListener;
    }

    /**
     * Declares no methods and is used only as the setter's type; the handlers rely on the concrete
     * object being an InnerActivityRef.
     */
    public interface OnActionOtherClickListener {
    }

}
