/*
 * Renders a bid's ad as an express template view and reports taps, closes and impressions. The
 * constructor calls renderLayout, which stores the context and bid, inflates a layout chosen by
 * the payload's template render type, sizes the resize group and registers this view as click
 * listener on the children. It then calls bindAd, which fills those children from the ad and
 * stores the InteractListener. onClick turns the tapped child into an area name and passes it to
 * that listener, together with a URL picked by interact type. An attach listener calls the
 * impression listener.
 */
package com.tp.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.ui.views.ExpressResizeViewGroup;
import com.tp.adx.sdk.util.ResourceUtils;

import java.util.List;

public class ExpressNativeView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by renderLayout and read by bindAd, getUrlByInteractType and onClick.
     */
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    /**
     * Stays null when bindAd returns early, so taps on an unbound view are dropped.
     */
    public InteractListener actionListener;
    public Context context;
    public Button ctaButton;
    public Button closeButton;
    public ExpressImpressionListener impressionListener;
    public ImageView iconView;
    public TPInnerMediaView mediaView;
    public TextView subtitleView;
    public TextView titleView;

    /**
     * Does nothing while bidCn is null or renderLayout inflated no layout. An ad without a cta
     * keeps the button's layout text, and the icon only loads when the layout has an icon view.
     * Title, subtitle, media view and cta button are in every layout renderLayout inflates.
     */
    public void bindAd(TPPayloadInfo tPPayloadInfo, TPInnerMediaView.OnPlayerListener onPlayerListener, InteractListener interactListener) {
        TPPayloadInfo.SeatBid.BidCn.Ad.Images icon;
        if (this.bidCn == null || this.titleView == null) {
            return;
        }
        this.actionListener = interactListener;
        TPPayloadInfo.SeatBid.BidCn.Ad ad = this.bidCn.getAd();
        if (ad != null) {
            this.titleView.setText(ad.getTitle());
            this.subtitleView.setText(ad.getDesc());
            // The media view always starts muted, whatever the bid says.
            this.mediaView.setIsMute(true);
            this.mediaView.setVideoConfig(this.bidCn, interactListener);
            this.mediaView.setOnPlayerListener(onPlayerListener);
            this.mediaView.setPayloadInfo(this.bidCn, tPPayloadInfo, interactListener);
            String cta = ad.getCta();
            if (!TextUtils.isEmpty(cta)) {
                this.ctaButton.setText(cta);
            }
            if (this.iconView != null && (icon = ad.getIcon()) != null) {
                InnerImageLoader.getInstance().loadImage(this.iconView, icon.getUrl());
            }
        }
    }

    /**
     * Maps the interact type to one URL of the action: 2 gives the landing page URL, 3 the app
     * download URL, 4 the deeplink URL and 6 the quick app URL. Any other type, or a missing
     * action, gives an empty string. bidCn is read without a check, so it must be set first.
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
        String area;
        // A tap on the close button reports onClose and no click.
        if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_btn_close")) {
            InteractListener interactListener = this.actionListener;
            if (interactListener == null) {
                return;
            }
            interactListener.onClose();
            return;
        }
        // Each child maps to an area name sent with the click. For example, tp_btn_cta gives
        // "button", and an id not listed here gives an empty area.
        if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_mediaview")) {
            area = "background";
        } else if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_title")) {
            area = "title";
        } else if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_subtitle")) {
            area = "desc";
        } else if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_btn_cta")) {
            area = "button";
        } else if (view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_btn_close")) {
            area = "close";
        } else {
            area = view.getId() == ResourceUtils.getViewIdByName(this.context, "tp_img_icon") ? "icon" : "";
        }
        InteractListener interactListener = this.actionListener;
        if (interactListener != null) {
            // bidCn is non-null here because bindAd sets actionListener only after checking bidCn.
            interactListener.onClick(getUrlByInteractType(), this.bidCn.getInteract_type(), area);
        }
    }

    /**
     * Can be set after construction; only attaches that happen after it is set report an
     * impression.
     */
    public void setOnExpressViewImpression(ExpressImpressionListener expressImpressionListener) {
        this.impressionListener = expressImpressionListener;
    }

    public interface ExpressImpressionListener {
        void onImpression();
    }

    public final void renderLayout(final Context context, TPPayloadInfo tPPayloadInfo, TPPayloadInfo.SeatBid.BidCn bidCn) {
        this.context = context;
        this.bidCn = bidCn;
        // Without an Ext nothing is inflated or wired, but the attach listener below is still
        // added. An Ext with no render style returns before adding it.
        TPPayloadInfo.Ext ext = tPPayloadInfo.getExt();
        if (ext != null) {
            TPPayloadInfo.Ext.AppRenderStye render_style = ext.getRender_style();
            if (render_style == null) {
                return;
            }
            int template_render_type = render_style.getTemplate_render_type();
            // the layout depends on the template type; type 5 uses three pictures when the ad has at least three
            String layoutName;
            if (template_render_type == 1) {
                layoutName = "tp_inner_layout_express_lprt";
            } else if (template_render_type == 2) {
                layoutName = "tp_inner_layout_express_ltrp";
            } else if (template_render_type == 4) {
                layoutName = "tp_inner_layout_express_utdp";
            } else if (template_render_type != 5) {
                layoutName = "tp_inner_layout_express_updt";
            } else if (bidCn != null) {
                TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn.getAd();
                // A type 5 bid with no ad stops here, before inflating or adding the attach
                // listener.
                if (ad == null) {
                    return;
                }
                List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> images = ad.getImages();
                if (images == null || images.size() < 3) {
                    layoutName = "tp_inner_layout_express_lprt";
                } else {
                    layoutName = "tp_inner_layout_express_thirdpic";
                }
            } else {
                // Type 5 without any bid still uses the three-picture layout.
                layoutName = "tp_inner_layout_express_thirdpic";
            }
            // Inflates into this view, so the findViewById lookups below search only the new
            // children.
            LinearLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, layoutName), this);
            ExpressResizeViewGroup expressResizeViewGroup = (ExpressResizeViewGroup) findViewById(ResourceUtils.getViewIdByName(context, "tp_resize_view"));
            if (expressResizeViewGroup != null) {
                float width;
                float height;
                // Design sizes: types 1 and 2 use width 120 with the group's adaptive height. Type
                // 5 uses 320 by 68 when it has three or more images or no bid, and 120 with
                // adaptive height when it has fewer images. All other types use 320 by 160.
                if (template_render_type != 1 && template_render_type != 2) {
                    width = 320.0f;
                    if (template_render_type != 5) {
                        height = 160.0f;
                        expressResizeViewGroup.designWidth = width;
                        expressResizeViewGroup.designHeight = height;
                    } else if (bidCn != null) {
                        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn.getAd();
                        if (ad != null) {
                            List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> images = ad.getImages();
                            if (images == null || images.size() < 3) {
                                height = expressResizeViewGroup.getAdaptiveHeight();
                                width = 120.0f;
                            } else {
                                height = 68.0f;
                            }
                            expressResizeViewGroup.designWidth = width;
                            expressResizeViewGroup.designHeight = height;
                        }
                    } else {
                        height = 68.0f;
                        expressResizeViewGroup.designWidth = width;
                        expressResizeViewGroup.designHeight = height;
                    }
                } else {
                    height = expressResizeViewGroup.getAdaptiveHeight();
                    width = 120.0f;
                    expressResizeViewGroup.designWidth = width;
                    expressResizeViewGroup.designHeight = height;
                }
            }
            // All of these except the icon are used right away, so every chosen layout must
            // contain them.
            this.mediaView = (TPInnerMediaView) findViewById(ResourceUtils.getViewIdByName(context, "tp_mediaview"));
            this.titleView = (TextView) findViewById(ResourceUtils.getViewIdByName(context, "tp_title"));
            this.subtitleView = (TextView) findViewById(ResourceUtils.getViewIdByName(context, "tp_subtitle"));
            this.ctaButton = (Button) findViewById(ResourceUtils.getViewIdByName(context, "tp_btn_cta"));
            this.closeButton = (Button) findViewById(ResourceUtils.getViewIdByName(context, "tp_btn_close"));
            this.iconView = (ImageView) findViewById(ResourceUtils.getViewIdByName(context, "tp_img_icon"));
            this.mediaView.setOnClickListener(this);
            this.titleView.setOnClickListener(this);
            this.subtitleView.setOnClickListener(this);
            this.ctaButton.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);
            if (this.iconView != null) {
                this.iconView.setOnClickListener(this);
            }
        }
        // Fires on each attach, so a view that is detached and attached again reports the
        // impression again.
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewAttachedToWindow(View view) {
                ExpressImpressionListener expressImpressionListener = ExpressNativeView.this.impressionListener;
                if (expressImpressionListener != null) {
                    // the native manager reports the impression once the view is attached
                    expressImpressionListener.onImpression();
                }
            }

            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * renderLayout must run before bindAd, because bindAd fills the children that renderLayout
     * looks up.
     */
    public ExpressNativeView(Context context, TPPayloadInfo.SeatBid.BidCn bidCn, TPPayloadInfo tPPayloadInfo, TPInnerMediaView.OnPlayerListener onPlayerListener, InteractListener interactListener) {
        super(context);
        renderLayout(context, tPPayloadInfo, bidCn);
        bindAd(tPPayloadInfo, onPlayerListener, interactListener);
    }
}
