/*
 * Shows a second end card for an ad: each constructor inflates the card layout and wires its
 * views, so the card is usable as soon as it is built. The close button forwards to
 * actionListener.onClose, and the get button forwards to actionListener.onClick with a URL that
 * getUrlByInteractType picks from bidCn. bidCn and actionListener are public fields the caller
 * fills in; actionListener may stay null, but bidCn must be set before the get button is tapped.
 */
package com.tp.adx.sdk.ui.views.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.InnerUiCallbacks;
import com.tp.adx.sdk.util.ResourceUtils;

public class InnerSecondEndCardView extends FrameLayout {

    /**
     * Source of the interact type and action URLs; it is read only when the get button is clicked,
     * and it is dereferenced there without a null check.
     */
    public TPPayloadInfo.SeatBid.BidCn bidCn;

    public LinearLayout clickCover;
    public Button getButton;
    public TextView nameView, descView;
    public ImageView iconView, closeView;
    /**
     * Set to true by the detach callback and not cleared when the view is attached again, so it
     * records that the card has been detached at least once.
     */
    public boolean detached;

    public InnerUiCallbacks.InteractListener actionListener;

    public InnerSecondEndCardView(Context context) {
        super(context);
        initViews(context);
    }

    public InnerSecondEndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context) {
        FrameLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_layout_second_endcard"), this);
        iconView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_img_endcard_icon"));
        clickCover = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_click_cover"));
        descView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_tv_endcard_desc"));
        closeView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_btn_endcard_close"));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        });
        nameView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_tv_endcard_name"));
        getButton = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_btn_endcard_get"));
        getButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClick(getUrlByInteractType(), bidCn.getInteract_type(), "button");
                }
            }
        });
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
            }
        });
    }

    /**
     * Returns an empty string when the bid has no action or the interact type is not one of the
     * four handled; for example, type 4 returns the action's deeplink URL, while type 5 falls to
     * default and returns "".
     */
    public String getUrlByInteractType() {
        TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
        if (action == null) return "";
        String url = "";
        // interact types: 2 landing page, 3 app download, 4 deeplink, 6 quick app
        switch (bidCn.getInteract_type()) {
            case 2:
                url = action.getLandingpage_url();
                break;
            case 3:
                url = action.getApp_download_url();
                break;
            case 4:
                url = action.getDeeplink_url();
                break;
            case 6:
                url = action.getQuick_app_url();
                break;
            default:
                break;
        }
        return url;
    }

}
