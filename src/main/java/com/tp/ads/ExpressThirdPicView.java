/*
 * Shows up to three ad images in a row and reports a tap on the row as a button click. The
 * constructor calls bindImages, which inflates the item layout into this view, stores the bid and
 * listener, makes this view its own click listener and loads each image URL into the slot of the
 * same position. onClick sends the URL chosen by the bid's interact type, together with that type.
 */
package com.tp.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.util.ResourceUtils;

import java.util.List;

public class ExpressThirdPicView extends LinearLayout implements View.OnClickListener {
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    public InteractListener actionListener;
    public ImageView thirdPicView1;
    public ImageView thirdPicView2;
    public ImageView thirdPicView3;

    public ExpressThirdPicView(Context context, TPPayloadInfo.SeatBid.BidCn bidCn, InteractListener interactListener) {
        super(context);
        bindImages(context, bidCn, interactListener);
    }

    public final void bindImages(Context context, TPPayloadInfo.SeatBid.BidCn bidCn, InteractListener interactListener) {
        LinearLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_layout_express_item_thirdpic"), this);
        this.bidCn = bidCn;
        this.actionListener = interactListener;
        // The listener is on the row itself, so image taps reach it only when the image views do
        // not consume them.
        setOnClickListener(this);
        this.thirdPicView1 = (ImageView) findViewById(ResourceUtils.getViewIdByName(context, "tp_img_thirdpic1"));
        this.thirdPicView2 = (ImageView) findViewById(ResourceUtils.getViewIdByName(context, "tp_img_thirdpic2"));
        this.thirdPicView3 = (ImageView) findViewById(ResourceUtils.getViewIdByName(context, "tp_img_thirdpic3"));
        // A null bid, a missing ad or a missing image list leaves the slots empty without error.
        if (bidCn != null) {
            TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn.getAd();
            if (ad == null) {
                return;
            }
            List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> images = ad.getImages();
            if (images == null) {
                return;
            }
            // Image i fills slot i only when the list has that index and its URL is non-empty. For
            // example, two images fill the first two slots, and an empty first URL leaves slot one
            // blank while slot two still loads.
            if (images.size() >= 1 && !TextUtils.isEmpty(images.get(0).getUrl())) {
                InnerImageLoader.getInstance().loadImage(this.thirdPicView1, images.get(0).getUrl());
            }
            if (images.size() >= 2 && !TextUtils.isEmpty(images.get(1).getUrl())) {
                InnerImageLoader.getInstance().loadImage(this.thirdPicView2, images.get(1).getUrl());
            }
            if (images.size() >= 3 && !TextUtils.isEmpty(images.get(2).getUrl())) {
                InnerImageLoader.getInstance().loadImage(this.thirdPicView3, images.get(2).getUrl());
            }
        }
    }

    /**
     * Uses the same mapping as ExpressNativeView: types 2, 3, 4 and 6 pick the landing page, app
     * download, deeplink and quick app URL. Any other type, or a missing action, gives an empty
     * string.
     */
    public String getUrlByInteractType() {
        TPPayloadInfo.SeatBid.BidCn.Action action = this.bidCn.getAction();
        if (action == null) {
            return "";
        }
        int interact_type = this.bidCn.getInteract_type();
        if (interact_type == 2) {
            return action.getLandingpage_url();
        }
        if (interact_type == 3) {
            return action.getApp_download_url();
        }
        if (interact_type == 4) {
            return action.getDeeplink_url();
        }
        if (interact_type != 6) {
            return "";
        }
        return action.getQuick_app_url();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A row built without a bid reports no click.
        InteractListener interactListener = this.actionListener;
        if (interactListener != null && this.bidCn != null) {
            interactListener.onClick(getUrlByInteractType(), this.bidCn.getInteract_type(), "button");
        }
    }
}
